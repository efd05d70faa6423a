/*
 * Holds the SQL that stores plan and offer tag priorities, trial availability and period lengths
 * for one StoreProductEntity row.
 */
package com.bravovel.soltetra.billing

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateStoreProductPlanStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /**
     * Five SET values bind at indexes 1 to 5 and the productId at 6.
     */
    override fun createQuery(): String =
        """
        UPDATE StoreProductEntity 
        SET 
            basePlanTagsByPriority = ?, 
            offersTagsByPriority = ?,
            trialAvailable = ?,
            subscriptionPeriodDays = ?,
            trialPeriodDays = ?
        WHERE productId = ?
        """
}
