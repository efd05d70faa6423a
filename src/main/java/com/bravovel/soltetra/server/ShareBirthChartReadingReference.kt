/*
 * Wraps SoltetraApi.shareBirthChartReading as a Function4. Among the references here, it is the
 * only one with two value parameters, a String and a SharingTypeReadings.
 */
package com.bravovel.soltetra.server

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 4 counts the receiver, both value parameters and the continuation.
 */
object ShareBirthChartReadingReference : FunctionReferenceImpl(
    4,
    SoltetraApi::class.java,
    "shareBirthChartReading",
    """shareBirthChartReading(Ljava/lang/String;Lcom/bravovel/soltetra/server/SharingTypeReadings;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;""",
    0,
), Function4<SoltetraApi, String, SharingTypeReadings, Continuation<*>, Any?> {
    /**
     * The unchecked-cast warning is silenced because generic types are erased at runtime.
     */
    override fun invoke(p1: SoltetraApi, p2: String, p3: SharingTypeReadings, p4: Continuation<*>): Any? {
        @Suppress("UNCHECKED_CAST")
        return (SoltetraApi::shareBirthChartReading as Function4<SoltetraApi, String, SharingTypeReadings, Continuation<*>, Any?>).invoke(p1, p2, p3, p4)
    }
}
