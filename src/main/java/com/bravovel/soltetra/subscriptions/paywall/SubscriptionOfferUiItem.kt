/*
 * Pairs a subscription offer with its display and selection state, and delegates the
 * `SubscriptionOffer` interface to the wrapped offer.
 */
package com.bravovel.soltetra.subscriptions.paywall

import com.bravovel.soltetra.subscriptions.SubscriptionOffer

data class SubscriptionOfferUiItem(
    val isSelected: Boolean,
    val crossedPrice: String,
    val priceToDisplay: String?,
    val isPrimary: Boolean,
    val isFirstItem: Boolean,
    val subscriptionOffer: SubscriptionOffer,
    val trialPriceToDisplay: String?,
) : SubscriptionOffer by subscriptionOffer
