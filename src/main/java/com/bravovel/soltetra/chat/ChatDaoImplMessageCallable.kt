/*
 * Inserts one message through the DAO's shared message insertion adapter inside a single
 * transaction, as a Callable returning Unit.
 */
package com.bravovel.soltetra.chat

import androidx.room.RoomDatabase

import java.util.concurrent.Callable

public class ChatDaoImplMessageCallable(
  public val impl: ChatDao_Impl,
  public val msg: Message,
) : Callable<Unit> {
  override fun call(): Unit {
    val _db: RoomDatabase = impl.__db
    _db.beginTransaction()
    try {
      impl.__insertionAdapterOfMessageAsMessageEntity.insert(msg)
      // If insert throws, this line is skipped and endTransaction in the finally block rolls the
      // insert back.
      _db.setTransactionSuccessful()
    } finally {
      _db.endTransaction()
    }
  }
}
