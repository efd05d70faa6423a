/*
 * Wraps a call to ChatDao's deleteAllData$suspendImpl on the held impl as a one-argument function
 * whose argument must be the continuation.
 */
package com.bravovel.soltetra.chat

import kotlin.coroutines.Continuation

public class ChatDaoImplDeleteAllDataLambda(
  public val impl: ChatDao_Impl,
) : Function1<Any?, Any?> {
  override operator fun invoke(p1: Any?): Any? = ChatDao.`deleteAllData$suspendImpl`(this@ChatDaoImplDeleteAllDataLambda.impl,
      p1 as Continuation<in Unit>)
}
