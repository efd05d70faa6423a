/*
 * Exposes SoltetraApi.getQuestionnaireData as a function object whose invoke calls the method on
 * whichever SoltetraApi is passed first.
 */
package com.bravovel.soltetra.server

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 3 counts the receiver, the Long argument and the continuation; J in the descriptor is the
 * JVM primitive long.
 */
object GetQuestionnaireDataReference : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "getQuestionnaireData",
    "getQuestionnaireData(JLkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0,
), Function3<SoltetraApi, Long, Continuation<*>, Any?> {
    override fun invoke(p1: SoltetraApi, p2: Long, p3: Continuation<*>): Any? {
        return (SoltetraApi::getQuestionnaireData as Function3<SoltetraApi, Long, Continuation<*>, Any?>).invoke(p1, p2, p3)
    }
}
