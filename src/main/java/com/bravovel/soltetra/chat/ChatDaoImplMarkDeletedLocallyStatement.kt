/*
 * Reusable update that writes deletedLocally on the MessageEntity row with a given id; parameter 1
 * is the new value, parameter 2 the id.
 */
package com.bravovel.soltetra.chat

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class ChatDaoImplMarkDeletedLocallyStatement(
  `__db`: RoomDatabase,
) : SharedSQLiteStatement(`__db`) {
  override fun createQuery(): String = "UPDATE MessageEntity SET deletedLocally = ? WHERE id = ?"
}
