/*
 * Lets SoltetraApi.pushTap be passed around as a Function3 over the api, a PushTap and a
 * continuation.
 */
package com.bravovel.soltetra.server

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

object PushTapReference : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "pushTap",
    """pushTap(Lcom/bravovel/soltetra/server/PushTap;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;""",
    0,
), Function3<SoltetraApi, PushTap, Continuation<*>, Any?> {
    /**
     * The cast works because a suspend function reference also implements the FunctionN type that
     * takes one extra argument, the continuation.
     */
    override fun invoke(p1: SoltetraApi, p2: PushTap, p3: Continuation<*>): Any? {
        return (SoltetraApi::pushTap as Function3<SoltetraApi, PushTap, Continuation<*>, Any?>).invoke(p1, p2, p3)
    }
}
