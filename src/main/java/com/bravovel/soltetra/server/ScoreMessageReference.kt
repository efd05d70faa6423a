/*
 * Function-object form of SoltetraApi.scoreMessage that takes a MessageRateEvent; invoke forwards
 * it together with the api and the continuation.
 */
package com.bravovel.soltetra.server

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

object ScoreMessageReference : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "scoreMessage",
    """scoreMessage(Lcom/bravovel/soltetra/server/MessageRateEvent;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;""",
    0,
), Function3<SoltetraApi, MessageRateEvent, Continuation<*>, Any?> {
    /**
     * If scoreMessage suspends, this returns COROUTINE_SUSPENDED and the result reaches p3 later.
     */
    override fun invoke(p1: SoltetraApi, p2: MessageRateEvent, p3: Continuation<*>): Any? {
        return (SoltetraApi::scoreMessage as Function3<SoltetraApi, MessageRateEvent, Continuation<*>, Any?>).invoke(p1, p2, p3)
    }
}
