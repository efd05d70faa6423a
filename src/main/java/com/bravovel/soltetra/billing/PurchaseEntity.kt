/*
 * Room entity for the PurchaseEntity table that flattens a StorePurchase into its own columns and
 * adds the server id, last sync time and store confirmation flag; the Purchase members forward to
 * the embedded purchase.
 */
package com.bravovel.soltetra.billing

import androidx.room.Embedded
import androidx.room.Entity
import java.time.Instant

@Entity
class PurchaseEntity(
    @Embedded
    val storePurchase: StorePurchase,
    val inAppQuid: String?,
    val syncDate: Instant?,
    val isConfirmedInStore: Boolean,
) : Purchase {
    override val storeProductIds: List<String>
        get() = storePurchase.storeProductIds
    override val state: PurchaseState
        get() = storePurchase.state

    /**
     * Equal only when all four properties match, with two nulls counted as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseEntity) return false

        if (storePurchase != other.storePurchase) return false
        if (inAppQuid != other.inAppQuid) return false
        if (syncDate != other.syncDate) return false
        if (isConfirmedInStore != other.isConfirmedInStore) return false

        return true
    }

    /**
     * Mixes the same four fields as equals with the factor 31, counting a null as 0, so equal
     * entities hash alike.
     */
    override fun hashCode(): Int {
        var result = storePurchase.hashCode()
        result = 31 * result + (inAppQuid?.hashCode() ?: 0)
        result = 31 * result + (syncDate?.hashCode() ?: 0)
        result = 31 * result + isConfirmedInStore.hashCode()
        return result
    }

    override fun toString(): String =
        "PurchaseEntity(storePurchase=$storePurchase, inAppQuid=$inAppQuid, syncDate=$syncDate, isConfirmedInStore=$isConfirmedInStore)"
}
