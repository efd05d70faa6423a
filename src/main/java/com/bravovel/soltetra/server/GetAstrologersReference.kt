package com.bravovel.soltetra.server

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 is the SoltetraApi receiver plus the continuation. The descriptor must match getAstrologers
 * exactly.
 */
object GetAstrologersReference : FunctionReferenceImpl(
    2,
    SoltetraApi::class.java,
    "getAstrologers",
    "getAstrologers(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0,
), Function2<SoltetraApi, Continuation<*>, Any?> {
    override fun invoke(p1: SoltetraApi, p2: Continuation<*>): Any? {
        return (SoltetraApi::getAstrologers as Function2<SoltetraApi, Continuation<*>, Any?>).invoke(p1, p2)
    }
}
