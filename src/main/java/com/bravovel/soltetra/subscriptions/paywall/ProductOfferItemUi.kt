/*
 * Holds the selection flag and optional price and description text for one product offer.
 */
package com.bravovel.soltetra.subscriptions.paywall

data class ProductOfferItemUi(
    val isSelected: Boolean,
    val priceToDisplay: String?,
    val description: String?,
)
