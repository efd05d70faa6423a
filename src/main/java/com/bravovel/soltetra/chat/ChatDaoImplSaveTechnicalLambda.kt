/*
 * Captures a ChatDao_Impl and a TechnicalMessage; the message's declared type picks which
 * save$suspendImpl overload runs, with the argument as continuation.
 */
package com.bravovel.soltetra.chat

import kotlin.coroutines.Continuation

public class ChatDaoImplSaveTechnicalLambda(
  public val impl: ChatDao_Impl,
  public val message: TechnicalMessage,
) : Function1<Any?, Any?> {
  override operator fun invoke(p1: Any?): Any? = ChatDao.`save$suspendImpl`(this@ChatDaoImplSaveTechnicalLambda.impl,
      this@ChatDaoImplSaveTechnicalLambda.message, p1 as Continuation<in Unit>)
}
