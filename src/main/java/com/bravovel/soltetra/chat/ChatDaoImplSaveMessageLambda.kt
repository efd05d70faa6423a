/*
 * Captures a ChatDao_Impl and an AstrologerMessage; the message's declared type picks which
 * save$suspendImpl overload runs, with the argument as continuation.
 */
package com.bravovel.soltetra.chat

import kotlin.coroutines.Continuation

public class ChatDaoImplSaveMessageLambda(
  public val impl: ChatDao_Impl,
  public val message: AstrologerMessage,
) : Function1<Any?, Any?> {
  override operator fun invoke(p1: Any?): Any? = ChatDao.`save$suspendImpl`(this@ChatDaoImplSaveMessageLambda.impl,
      this@ChatDaoImplSaveMessageLambda.message, p1 as Continuation<in Unit>)
}
