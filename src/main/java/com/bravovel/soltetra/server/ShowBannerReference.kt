/*
 * Wraps SoltetraApi.showBanner as a function value that takes the api, a ShowBanner payload and a
 * continuation.
 */
package com.bravovel.soltetra.server

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

object ShowBannerReference : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "showBanner",
    """showBanner(Lcom/bravovel/soltetra/server/ShowBanner;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;""",
    0,
), Function3<SoltetraApi, ShowBanner, Continuation<*>, Any?> {
    /**
     * Returns the call's value, or COROUTINE_SUSPENDED while the call waits.
     */
    override fun invoke(p1: SoltetraApi, p2: ShowBanner, p3: Continuation<*>): Any? {
        return (SoltetraApi::showBanner as Function3<SoltetraApi, ShowBanner, Continuation<*>, Any?>).invoke(p1, p2, p3)
    }
}
