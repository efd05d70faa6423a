/*
 * Room entity stored in the HistoryPurchaseEntity table and keyed by the purchase id; it is the
 * row type that PurchaseInsertAdapter writes.
 */
package com.bravovel.soltetra.billing

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

@Entity(tableName = "HistoryPurchaseEntity")
class StoreHistoryPurchase(
    @PrimaryKey
    val id: String,
    val storeProductIds: List<String>,
    val purchaseTime: Instant,
    val receipt: String,
    val signature: String,
    val developerPayload: String?,
) {
    /**
     * Compares all six properties, the product list element by element, so two objects built from
     * the same row are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoreHistoryPurchase) return false

        if (id != other.id) return false
        if (storeProductIds != other.storeProductIds) return false
        if (purchaseTime != other.purchaseTime) return false
        if (receipt != other.receipt) return false
        if (signature != other.signature) return false
        if (developerPayload != other.developerPayload) return false

        return true
    }

    /**
     * Combines the same six fields as equals with the factor 31, a null payload counting as 0,
     * keeping hash codes consistent with equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + storeProductIds.hashCode()
        result = 31 * result + purchaseTime.hashCode()
        result = 31 * result + receipt.hashCode()
        result = 31 * result + signature.hashCode()
        result = 31 * result + (developerPayload?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "StoreHistoryPurchase(id=$id, storeProductIds=$storeProductIds, purchaseTime=$purchaseTime, receipt=$receipt, signature=$signature, developerPayload=$developerPayload)"
}
