/*
 * Wraps SoltetraApi.likeBirthChartReading as a three-argument function object over the api, a set
 * of nullable Long values and a continuation.
 */
package com.bravovel.soltetra.server

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

object LikeBirthChartReadingReference : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "likeBirthChartReading",
    "likeBirthChartReading(Ljava/util/Set;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0,
), Function3<SoltetraApi, Set<Long?>, Continuation<*>, Any?> {
    /**
     * Returns Any? because a suspend call in this form yields either its result or
     * COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: SoltetraApi, p2: Set<Long?>, p3: Continuation<*>): Any? {
        return (SoltetraApi::likeBirthChartReading as Function3<SoltetraApi, Set<Long?>, Continuation<*>, Any?>).invoke(p1, p2, p3)
    }
}
