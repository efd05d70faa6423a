/*
 * Holds the SQL that rewrites the display, offer and pricing columns of one StoreProductEntity row
 * chosen by productId.
 */
package com.bravovel.soltetra.billing

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateStoreProductDetailsStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /**
     * Callers bind fourteen SET values at indexes 1 to 14 in the listed order and the productId at
     * 15; when no row has that productId the update changes nothing.
     */
    override fun createQuery(): String =
        """
        UPDATE StoreProductEntity 
        SET 
            title = ?,
            description = ?,
            offerToken = ?, 
            basePlanId = ?, 
            offerId = ?, 
            offerTags = ?,
            formattedPrice = ?,
            priceCurrencyCode = ?,
            billingPeriod = ?,
            billingCycleCount = ?,
            recurrenceMode = ?,
            priceAmountMicros = ?,
            minFormattedPrice = ?,
            minPriceAmountMicros = ?
        WHERE productId = ?
        """
}
