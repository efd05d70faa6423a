/*
 * Wraps SoltetraApi.pushDelivered as a function value that takes the api, a PushDelivered payload
 * and a continuation and forwards all three.
 */
package com.bravovel.soltetra.server

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

object PushDeliveredReference : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "pushDelivered",
    """pushDelivered(Lcom/bravovel/soltetra/server/PushDelivered;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;""",
    0,
), Function3<SoltetraApi, PushDelivered, Continuation<*>, Any?> {
    /**
     * The result is either the method's value or COROUTINE_SUSPENDED if the call suspends.
     */
    override fun invoke(p1: SoltetraApi, p2: PushDelivered, p3: Continuation<*>): Any? {
        return (SoltetraApi::pushDelivered as Function3<SoltetraApi, PushDelivered, Continuation<*>, Any?>).invoke(p1, p2, p3)
    }
}
