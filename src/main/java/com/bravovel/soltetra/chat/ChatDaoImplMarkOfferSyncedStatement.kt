/*
 * Reusable update that sets synced to 1 on every OfferToRateApp row whose date equals the single
 * bound parameter.
 */
package com.bravovel.soltetra.chat

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class ChatDaoImplMarkOfferSyncedStatement(
  `__db`: RoomDatabase,
) : SharedSQLiteStatement(`__db`) {
  override fun createQuery(): String = "UPDATE OfferToRateApp SET synced = 1 WHERE date = ?"
}
