/*
 * Captures a ChatDao_Impl and a set of message ids so removeMessages$suspendImpl can be run later
 * as a plain function taking the continuation.
 */
package com.bravovel.soltetra.chat

import kotlin.coroutines.Continuation

public class ChatDaoImplRemoveMessagesLambda(
  public val impl: ChatDao_Impl,
  public val ids: Set<String>,
) : Function1<Any?, Any?> {
  override operator fun invoke(p1: Any?): Any? = ChatDao.`removeMessages$suspendImpl`(this@ChatDaoImplRemoveMessagesLambda.impl,
      this@ChatDaoImplRemoveMessagesLambda.ids, p1 as Continuation<in Unit>)
}
