/*
 * Coroutine body that emits a Cancel status for one method on the owner's exchangeStatusFlow and
 * then throws the captured cancellation. invoke starts a fresh copy made by create, and
 * invokeSuspend is a two-state machine: label 0 starts the emit, label 1 resumes after a suspended
 * emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bravovel.soltetra.server

import java.util.concurrent.CancellationException

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.reflect.KFunction

import kotlinx.coroutines.CoroutineScope

class PublishExchangeStatusLambda(private val owner: SoltetraApiImpl,
        private val method: KFunction<*>,
        private val cancellation: CancellationException,
        completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    internal var label: Int = 0

    /**
     * The scope argument is ignored; the copy shares owner, method and cancellation and starts at
     * label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val it = PublishExchangeStatusLambda(owner, method, cancellation, completion as Continuation<Any?>)
        return it as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as PublishExchangeStatusLambda).invokeSuspend(Result.success(Unit))
    }

    // Reports the cancelled call on the status flow, then rethrows the cancellation.
    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        val singletons = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                // A failure delivered at start is rethrown here, so nothing is emitted.
                result.getOrThrow()
                val exchangeStatusFlow = owner.exchangeStatusFlow
                val cancel = SoltetraApi.ExchangeStatus.Completed.Cancel(method)
                // Set before emit so that a suspended emit resumes into branch 1.
                label = 1
                if ((exchangeStatusFlow.emit(cancel, this)) === singletons) {
                    return singletons
                }
            }
            1 -> {
                // Rethrows any failure from the suspended emit, and that failure replaces the
                // cancellation.
                result.getOrThrow()
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached both when emit finishes at once and after a resume.
        throw cancellation
    }
}
