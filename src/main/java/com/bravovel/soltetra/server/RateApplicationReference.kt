/*
 * Function-object form of SoltetraApi.rateApplication that carries the method's name and JVM
 * descriptor, with an invoke that forwards an AppRateEvent.
 */
package com.bravovel.soltetra.server

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 3 counts the api receiver, the AppRateEvent and the continuation.
 */
object RateApplicationReference : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "rateApplication",
    """rateApplication(Lcom/bravovel/soltetra/server/AppRateEvent;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;""",
    0,
), Function3<SoltetraApi, AppRateEvent, Continuation<*>, Any?> {
    override fun invoke(p1: SoltetraApi, p2: AppRateEvent, p3: Continuation<*>): Any? {
        return (SoltetraApi::rateApplication as Function3<SoltetraApi, AppRateEvent, Continuation<*>, Any?>).invoke(p1, p2, p3)
    }
}
