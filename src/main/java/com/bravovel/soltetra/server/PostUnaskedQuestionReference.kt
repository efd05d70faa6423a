/*
 * Wraps SoltetraApi.postUnaskedQuestion so it can be passed as a value; invoke forwards the api,
 * the UnaskedQuestion and the continuation.
 */
package com.bravovel.soltetra.server

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The descriptor names the parameter types in JVM form and has to stay in step with the method's
 * signature.
 */
object PostUnaskedQuestionReference : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "postUnaskedQuestion",
    """postUnaskedQuestion(Lcom/bravovel/soltetra/server/UnaskedQuestion;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;""",
    0,
), Function3<SoltetraApi, UnaskedQuestion, Continuation<*>, Any?> {
    override fun invoke(p1: SoltetraApi, p2: UnaskedQuestion, p3: Continuation<*>): Any? {
        return (SoltetraApi::postUnaskedQuestion as Function3<SoltetraApi, UnaskedQuestion, Continuation<*>, Any?>).invoke(p1, p2, p3)
    }
}
