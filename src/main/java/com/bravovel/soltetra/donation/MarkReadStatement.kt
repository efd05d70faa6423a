/*
 * Holds the SQL that markRead binds and runs: the converted read date at index 1 and the row id at
 * index 2.
 */
package com.bravovel.soltetra.donation

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class MarkReadStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "UPDATE DonationEntity SET readDate = ? WHERE id = ?"
}
