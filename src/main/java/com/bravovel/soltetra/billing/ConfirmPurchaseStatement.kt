/*
 * Holds the SQL that flags one PurchaseEntity row, matched by its id, as confirmed in the store.
 */
package com.bravovel.soltetra.billing

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class ConfirmPurchaseStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE PurchaseEntity SET isConfirmedInStore = 1 WHERE id = ?"
}
