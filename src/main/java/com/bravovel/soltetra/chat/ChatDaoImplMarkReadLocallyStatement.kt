/*
 * Reusable update that stamps readLocally with parameter 1 on messages with neither readLocally
 * nor readDate set and posted before parameter 2; rows already stamped keep their first value.
 */
package com.bravovel.soltetra.chat

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class ChatDaoImplMarkReadLocallyStatement(
  `__db`: RoomDatabase,
) : SharedSQLiteStatement(`__db`) {
  override fun createQuery(): String = "\n            UPDATE MessageEntity \n            SET readLocally = ? \n            WHERE readLocally IS NULL AND readDate IS NULL AND postTimestamp < ?\n        "
}
