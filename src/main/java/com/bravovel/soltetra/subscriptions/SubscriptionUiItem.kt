/*
 * Pairs a subscription with an optional display price, delegating all Subscription members to it.
 */
package com.bravovel.soltetra.subscriptions

data class SubscriptionUiItem(
    val priceToDisplay: String?,
    val subscription: Subscription
) : Subscription by subscription
