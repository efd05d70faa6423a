/*
 * Exposes SoltetraApi.restoreAuthCodeByEmail as a function value; invoke takes the api instance, a
 * RestoreAuthCodeByEmailBody and a continuation and forwards them.
 */
package com.bravovel.soltetra.server

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The descriptor must list RestoreAuthCodeByEmailBody and then Continuation, matching the method's
 * JVM parameters.
 */
object RestoreAuthCodeByEmailReference : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "restoreAuthCodeByEmail",
    """restoreAuthCodeByEmail(Lcom/bravovel/soltetra/server/RestoreAuthCodeByEmailBody;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;""",
    0,
), Function3<SoltetraApi, RestoreAuthCodeByEmailBody, Continuation<*>, Any?> {
    override fun invoke(p1: SoltetraApi, p2: RestoreAuthCodeByEmailBody, p3: Continuation<*>): Any? {
        return (SoltetraApi::restoreAuthCodeByEmail as Function3<SoltetraApi, RestoreAuthCodeByEmailBody, Continuation<*>, Any?>).invoke(p1, p2, p3)
    }
}
