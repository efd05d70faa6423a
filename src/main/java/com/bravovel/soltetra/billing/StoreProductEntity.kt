/*
 * Holds one store product's catalog, offer and pricing data. It satisfies StoreProduct by exposing
 * the price fields directly and by reading productId and type from identity.
 */
package com.bravovel.soltetra.billing

data class StoreProductEntity(
    val identity: StoreProductIdentity,
    val isActual: Boolean,
    val title: String,
    val description: String,
    val offerToken: String?,
    val basePlanId: String?,
    val offerId: String?,
    val offerTags: List<String>,
    override val formattedPrice: String?,
    override val priceCurrencyCode: String?,
    val billingPeriod: String?,
    val billingCycleCount: Int?,
    val recurrenceMode: Int?,
    override val priceAmountMicros: Long?,
    val basePlanTagsByPriority: List<String>,
    val offersTagsByPriority: List<String>,
    val trialAvailable: Boolean,
    val subscriptionPeriodDays: Int,
    val trialPeriodDays: Int,
    val minFormattedPrice: String?,
    val minPriceAmountMicros: Long?
) : StoreProduct {

    /**
     * productId and type are read from identity, so they always match it.
     */
    override val productId: String
        get() = identity.productId
    override val type: StoreProduct.Type
        get() = identity.type
}
