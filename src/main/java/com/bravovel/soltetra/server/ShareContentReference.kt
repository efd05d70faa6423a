/*
 * Turns SoltetraApi.shareContent into a Function3 over the api, a ShareContentEvent and a
 * continuation.
 */
package com.bravovel.soltetra.server

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

object ShareContentReference : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "shareContent",
    """shareContent(Lcom/bravovel/soltetra/server/ShareContentEvent;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;""",
    0,
), Function3<SoltetraApi, ShareContentEvent, Continuation<*>, Any?> {
    /**
     * Forwards all three arguments in order and returns whatever the suspend call returns,
     * including COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: SoltetraApi, p2: ShareContentEvent, p3: Continuation<*>): Any? {
        return (SoltetraApi::shareContent as Function3<SoltetraApi, ShareContentEvent, Continuation<*>, Any?>).invoke(p1, p2, p3)
    }
}
