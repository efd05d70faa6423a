package com.bravovel.soltetra.subscriptions.paywall

import com.bravovel.soltetra.subscriptions.BillingNetworkError

/**
 * Shows the loader and clears any header except BillingNetworkError, which stays shown.
 */
private object ContinuePressedEvent : (PaywallState) -> PaywallState {
    override fun invoke(state: PaywallState): PaywallState {
        return state.copy(
            showButtonLoader = true,
            header = state.header.takeIf { it == BillingNetworkError }
        )
    }
}
