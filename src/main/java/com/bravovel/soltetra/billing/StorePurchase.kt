/*
 * Holds one store purchase as a plain value and exposes its product ids and state through
 * Purchase; equals, hashCode and toString are written by hand over all seven fields.
 */
package com.bravovel.soltetra.billing

import java.time.Instant

class StorePurchase(
    val id: String,
    val orderId: String,
    override val storeProductIds: List<String>,
    val purchaseTime: Instant,
    override val state: PurchaseState,
    val receipt: String,
    val signature: String,
) : Purchase {

    /**
     * Two purchases are equal only when all seven fields match; product id lists compare in order,
     * so [a, b] and [b, a] differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StorePurchase) return false

        if (id != other.id) return false
        if (orderId != other.orderId) return false
        if (storeProductIds != other.storeProductIds) return false
        if (purchaseTime != other.purchaseTime) return false
        if (state != other.state) return false
        if (receipt != other.receipt) return false
        if (signature != other.signature) return false

        return true
    }

    /**
     * Combines the same seven fields as equals, multiplying by 31 before each step, so equal
     * purchases always share a hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + orderId.hashCode()
        result = 31 * result + storeProductIds.hashCode()
        result = 31 * result + purchaseTime.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + receipt.hashCode()
        result = 31 * result + signature.hashCode()
        return result
    }

    override fun toString(): String {
        return "StorePurchase(" +
            "id=$id, " +
            "orderId=$orderId, " +
            "storeProductIds=$storeProductIds, " +
            "purchaseTime=$purchaseTime, " +
            "state=$state, " +
            "receipt=$receipt, " +
            "signature=$signature" +
            ")"
    }
}
