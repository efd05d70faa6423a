/*
 * Deletes the MessageEntity row with the bound id only when it is a QUESTION still in NOT_SEND
 * status; any other row with that id stays.
 */
package com.bravovel.soltetra.chat

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class ChatDaoImplDeleteQuestionStatement(
  `__db`: RoomDatabase,
) : SharedSQLiteStatement(`__db`) {
  override fun createQuery(): String = "DELETE FROM MessageEntity WHERE id = ? AND messageType ='QUESTION' AND questionStatus ='NOT_SEND'"
}
