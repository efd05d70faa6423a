/*
 * Pairs a Play Billing purchase with its optional SKU details and gives the pair value equality,
 * so two instances match only when both parts are equal.
 */
package com.bravovel.soltetra.billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

/**
 * Value object representing Google Play Purchase and [SkuDetails] together.
 */
class PurchaseFact(val purchase: Purchase, val skuDetails: SkuDetails?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseFact) return false

        if (purchase != other.purchase) return false
        if (skuDetails != other.skuDetails) return false

        return true
    }

    override fun hashCode(): Int {
        var result = purchase.hashCode()
        // Kotlin's hashCode on a null skuDetails yields 0, so a fact without details still hashes
        // consistently with equals.
        result = 31 * result + skuDetails.hashCode()
        return result
    }

    override fun toString(): String {
        return "PurchaseFact(purchase=$purchase, skuDetails=$skuDetails)"
    }
}
