/*
 * Holds the SQL that sets the sync time of one PurchaseEntity row; the time binds first, the id
 * second.
 */
package com.bravovel.soltetra.billing

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class SetPurchaseSyncDateStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE PurchaseEntity SET syncDate = ? WHERE id = ?"
}
