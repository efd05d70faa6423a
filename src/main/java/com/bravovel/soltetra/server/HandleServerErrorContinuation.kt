/*
 * Carries fields for SoltetraApiImpl.handleServerError to keep across a suspension. On resume,
 * invokeSuspend records the outcome and calls handleServerError again, passing null for both
 * arguments and this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bravovel.soltetra.server

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class HandleServerErrorContinuation(private val owner: SoltetraApiImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    internal var api: SoltetraApiImpl? = null

    internal var message: String? = null

    internal var error: Throwable? = null

    internal var label: Int = 0

    internal var result: Any? = null

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        // OR-ing in the sign bit flags a resume and keeps the state number in the low bits, so
        // label 1 becomes -2147483647.
        label = label.or(Int.MIN_VALUE)
        return owner.handleServerError(null, null, this)
    }
}
