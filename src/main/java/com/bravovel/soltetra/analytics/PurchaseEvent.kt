/*
 * A store product purchase together with the raw purchase JSON.
 */
package com.bravovel.soltetra.analytics

import com.bravovel.soltetra.billing.StoreProduct

data class PurchaseEvent(
    val storeProduct: StoreProduct,
    val purchaseJson: String,
) : Event()
