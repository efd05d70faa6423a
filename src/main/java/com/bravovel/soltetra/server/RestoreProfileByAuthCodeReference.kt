/*
 * Wraps SoltetraApi.restoreProfileByAuthCode so it can be stored and called later with an api
 * instance, a RestoreProfileByAuthCodeBody and a continuation.
 */
package com.bravovel.soltetra.server

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

object RestoreProfileByAuthCodeReference : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "restoreProfileByAuthCode",
    """restoreProfileByAuthCode(Lcom/bravovel/soltetra/server/RestoreProfileByAuthCodeBody;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;""",
    0,
), Function3<SoltetraApi, RestoreProfileByAuthCodeBody, Continuation<*>, Any?> {
    /**
     * Calling through the unbound reference lets each call choose its own SoltetraApi receiver.
     */
    override fun invoke(p1: SoltetraApi, p2: RestoreProfileByAuthCodeBody, p3: Continuation<*>): Any? {
        return (SoltetraApi::restoreProfileByAuthCode as Function3<SoltetraApi, RestoreProfileByAuthCodeBody, Continuation<*>, Any?>).invoke(p1, p2, p3)
    }
}
