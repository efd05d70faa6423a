/*
 * Wraps SoltetraApi.readMessages so a ReadMessagesEvent call can be handed to code that expects a
 * plain Function3.
 */
package com.bravovel.soltetra.server

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

object ReadMessagesReference : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "readMessages",
    """readMessages(Lcom/bravovel/soltetra/server/ReadMessagesEvent;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;""",
    0,
), Function3<SoltetraApi, ReadMessagesEvent, Continuation<*>, Any?> {
    /**
     * Arguments are forwarded in the same order: receiver, event, continuation.
     */
    override fun invoke(p1: SoltetraApi, p2: ReadMessagesEvent, p3: Continuation<*>): Any? {
        return (SoltetraApi::readMessages as Function3<SoltetraApi, ReadMessagesEvent, Continuation<*>, Any?>).invoke(p1, p2, p3)
    }
}
