/*
 * Common view of a purchasable store product: id, type and optional price data.
 */
package com.bravovel.soltetra.billing

interface StoreProduct {
    val productId: String
    val type: Type
    val formattedPrice: String?
    val priceCurrencyCode: String?
    val priceAmountMicros: Long?

    enum class Type {
        IN_APP, SUBSCRIPTION
    }
}
