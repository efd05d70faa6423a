/*
 * Reusable update that sets synced to 1 on MessageScoreFact rows matching both scoreDate,
 * parameter 1, and messageId, parameter 2.
 */
package com.bravovel.soltetra.chat

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class ChatDaoImplMarkScoreSyncedStatement(
  `__db`: RoomDatabase,
) : SharedSQLiteStatement(`__db`) {
  override fun createQuery(): String = "UPDATE MessageScoreFact SET synced = 1 WHERE scoreDate = ? AND messageId = ?"
}
