/*
 * Reusable update that sets synced to 1 on MessageShareFact rows matching both date, parameter 1,
 * and messageId, parameter 2.
 */
package com.bravovel.soltetra.chat

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class ChatDaoImplMarkShareSyncedStatement(
  `__db`: RoomDatabase,
) : SharedSQLiteStatement(`__db`) {
  override fun createQuery(): String = "UPDATE MessageShareFact SET synced = 1 WHERE date = ? AND messageId = ?"
}
