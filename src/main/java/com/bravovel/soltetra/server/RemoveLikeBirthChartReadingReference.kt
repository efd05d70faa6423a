/*
 * Function object for SoltetraApi.removeLikeBirthChartReading, shaped like
 * LikeBirthChartReadingReference with the same set parameter and the same arity.
 */
package com.bravovel.soltetra.server

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

object RemoveLikeBirthChartReadingReference : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "removeLikeBirthChartReading",
    "removeLikeBirthChartReading(Ljava/util/Set;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0,
), Function3<SoltetraApi, Set<Long?>, Continuation<*>, Any?> {
    /**
     * The set is passed through as is, with its nullable Long elements.
     */
    override fun invoke(p1: SoltetraApi, p2: Set<Long?>, p3: Continuation<*>): Any? {
        return (SoltetraApi::removeLikeBirthChartReading as Function3<SoltetraApi, Set<Long?>, Continuation<*>, Any?>).invoke(p1, p2, p3)
    }
}
