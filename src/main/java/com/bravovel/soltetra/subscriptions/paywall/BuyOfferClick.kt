/*
 * Binds one offer item to a buy callback, giving a no-argument click handler that passes that item
 * when invoked.
 */
package com.bravovel.soltetra.subscriptions.paywall

internal class BuyOfferClick(
    private val buyOfferClick: (SubscriptionOfferUiItem) -> Unit,
    private val subscriptionOfferUiItem: SubscriptionOfferUiItem
) : () -> Unit {

    override fun invoke() {
        buyOfferClick(subscriptionOfferUiItem)
    }
}
