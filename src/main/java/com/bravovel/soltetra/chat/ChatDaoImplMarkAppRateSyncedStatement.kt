/*
 * Reusable update that sets synced to 1 on every AppRateFact row whose rateDate equals the single
 * bound parameter, the Long form stored on insert.
 */
package com.bravovel.soltetra.chat

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class ChatDaoImplMarkAppRateSyncedStatement(
  `__db`: RoomDatabase,
) : SharedSQLiteStatement(`__db`) {
  override fun createQuery(): String = "UPDATE AppRateFact SET synced = 1 WHERE rateDate = ?"
}
