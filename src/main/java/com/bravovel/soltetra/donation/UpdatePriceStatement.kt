/*
 * Holds the SQL that updatePrice binds and runs: price at index 1, matched against storeProductId
 * at index 2, so one call can change several rows.
 */
package com.bravovel.soltetra.donation

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class UpdatePriceStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
      "UPDATE DonationEntity SET price = ? WHERE storeProductId = ?"
}
