/*
 * Function object for SoltetraApi.pullChanges, which takes no value arguments, only the api
 * instance and the continuation.
 */
package com.bravovel.soltetra.server

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * With no value parameters, the descriptor lists only the Continuation.
 */
object PullChangesReference : FunctionReferenceImpl(
    2,
    SoltetraApi::class.java,
    "pullChanges",
    "pullChanges(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0,
), Function2<SoltetraApi, Continuation<*>, Any?> {
    override fun invoke(p1: SoltetraApi, p2: Continuation<*>): Any? {
        return (SoltetraApi::pullChanges as Function2<SoltetraApi, Continuation<*>, Any?>).invoke(p1, p2)
    }
}
