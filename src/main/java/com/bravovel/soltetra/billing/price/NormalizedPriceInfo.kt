/*
 * Pairs a store product ID with an optional computed price string.
 */
package com.bravovel.soltetra.billing.price

data class NormalizedPriceInfo(
    val storeProductId: String,
    val price: String?,
)
