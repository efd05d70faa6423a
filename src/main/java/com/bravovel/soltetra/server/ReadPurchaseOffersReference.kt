/*
 * Gives SoltetraApi.readPurchaseOffers a function-object form; its name and descriptor identify
 * the method, and its invoke passes a ReadPurchaseOffer and a continuation through.
 */
package com.bravovel.soltetra.server

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The owner is the SoltetraApi interface, so invoke dispatches to whichever implementation p1 is.
 */
object ReadPurchaseOffersReference : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "readPurchaseOffers",
    """readPurchaseOffers(Lcom/bravovel/soltetra/server/ReadPurchaseOffer;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;""",
    0,
), Function3<SoltetraApi, ReadPurchaseOffer, Continuation<*>, Any?> {
    /**
     * Any? covers both a finished result and the COROUTINE_SUSPENDED marker returned when the call
     * suspends.
     */
    override fun invoke(p1: SoltetraApi, p2: ReadPurchaseOffer, p3: Continuation<*>): Any? {
        return (SoltetraApi::readPurchaseOffers as Function3<SoltetraApi, ReadPurchaseOffer, Continuation<*>, Any?>).invoke(p1, p2, p3)
    }
}
