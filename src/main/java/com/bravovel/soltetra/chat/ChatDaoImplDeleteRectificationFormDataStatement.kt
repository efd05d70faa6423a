/*
 * Holds a reusable statement that removes every row of RectificationFormDataEntity; it takes no
 * parameters and can be acquired repeatedly.
 */
package com.bravovel.soltetra.chat

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class ChatDaoImplDeleteRectificationFormDataStatement(
  `__db`: RoomDatabase,
) : SharedSQLiteStatement(`__db`) {
  override fun createQuery(): String = "DELETE FROM RectificationFormDataEntity"
}
