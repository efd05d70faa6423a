/*
 * Function object for SoltetraApi.shareMessage; the argument type is ShareEvent, not a
 * message-specific event.
 */
package com.bravovel.soltetra.server

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

object ShareMessageReference : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "shareMessage",
    """shareMessage(Lcom/bravovel/soltetra/server/ShareEvent;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;""",
    0,
), Function3<SoltetraApi, ShareEvent, Continuation<*>, Any?> {
    /**
     * The receiver p1 picks the SoltetraApi implementation that handles the share.
     */
    override fun invoke(p1: SoltetraApi, p2: ShareEvent, p3: Continuation<*>): Any? {
        return (SoltetraApi::shareMessage as Function3<SoltetraApi, ShareEvent, Continuation<*>, Any?>).invoke(p1, p2, p3)
    }
}
