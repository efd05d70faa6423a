package com.bravovel.soltetra.subscriptions.paywall

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.bravovel.soltetra.billing.PurchaseError
import com.bravovel.soltetra.subscriptions.BillingNetworkError

/**
 * Shows BillingNetworkError only for a Success whose first store product id matches a listed
 * subscription offer; loading, failure or unmatched results leave the state unchanged.
 */
private object PurchaseResultReducer : (PaywallState, Async<PurchaseError>) -> PaywallState {

    override fun invoke(oldState: PaywallState, async: Async<PurchaseError>): PaywallState =
        if (async is Success && async.value.purchase.storeProductIds.firstOrNull() in oldState.subscriptions.map { it.subscriptionOffer.storeProductId }) {
            oldState.copy(header = BillingNetworkError)
        } else {
            oldState
        }
}
