/*
 * Captures a ChatDao_Impl, a message id and an Instant so markDeleted$suspendImpl can be run later
 * as a plain function; its one argument must be a Continuation or the cast throws.
 */
package com.bravovel.soltetra.chat

import java.time.Instant

import kotlin.coroutines.Continuation

public class ChatDaoImplMarkDeletedLambda(
  public val impl: ChatDao_Impl,
  public val id: String,
  public val date: Instant,
) : Function1<Any?, Any?> {
  override operator fun invoke(p1: Any?): Any? = ChatDao.`markDeleted$suspendImpl`(this@ChatDaoImplMarkDeletedLambda.impl,
      this@ChatDaoImplMarkDeletedLambda.id, this@ChatDaoImplMarkDeletedLambda.date, p1 as Continuation<in Unit>)
}
