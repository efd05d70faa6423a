/*
 * Function-object form of SoltetraApi.postQuestionnaireAnswers, so the operation can be passed
 * around and later invoked with an api instance, the answers and a continuation.
 */
package com.bravovel.soltetra.server

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

object PostQuestionnaireAnswersReference : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "postQuestionnaireAnswers",
    """postQuestionnaireAnswers(Lcom/bravovel/soltetra/server/QuestionnaireAnswers;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;""",
    0,
), Function3<SoltetraApi, QuestionnaireAnswers, Continuation<*>, Any?> {
    /**
     * Casting the unbound reference to Function3 lets the receiver be supplied as the first
     * argument at call time.
     */
    override fun invoke(p1: SoltetraApi, p2: QuestionnaireAnswers, p3: Continuation<*>): Any? {
        return (SoltetraApi::postQuestionnaireAnswers as Function3<SoltetraApi, QuestionnaireAnswers, Continuation<*>, Any?>).invoke(p1, p2, p3)
    }
}
