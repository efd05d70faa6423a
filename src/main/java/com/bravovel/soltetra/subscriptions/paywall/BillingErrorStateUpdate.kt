package com.bravovel.soltetra.subscriptions.paywall

import com.bravovel.soltetra.subscriptions.BillingError

/**
 * Replaces whatever header is shown with BillingError; other fields are untouched.
 */
private object BillingErrorEvent : (PaywallState) -> PaywallState {
    override fun invoke(state: PaywallState): PaywallState {
        return state.copy(
            header = BillingError
        )
    }
}
