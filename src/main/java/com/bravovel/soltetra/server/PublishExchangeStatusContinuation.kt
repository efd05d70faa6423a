/*
 * Carries the state of SoltetraApiImpl.publishExchangeStatus across a suspension: method, extra,
 * value, label and the last result. invokeSuspend saves the outcome and re-enters
 * publishExchangeStatus with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bravovel.soltetra.server

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.reflect.KFunction

class PublishExchangeStatusContinuation<T>(private val owner: SoltetraApiImpl,
        completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    internal var method: KFunction<T>? = null

    internal var extra: Any? = null

    internal var value: Any? = null

    internal var label: Int = 0

    internal var result: Any? = null

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        // OR-ing Int.MIN_VALUE flags a resume without losing the state, so label 2 becomes
        // -2147483646.
        label = label.or(Int.MIN_VALUE)
        return owner.publishExchangeStatus(null, null, this)
    }
}
