package com.bravovel.soltetra.subscriptions.paywall

/**
 * Marks the button delay as over; only isButtonDelayed changes.
 */
internal object DelayedButtonStateUpdate : (PaywallState) -> PaywallState {
    override fun invoke(state: PaywallState): PaywallState {
        return state.copy(
            isButtonDelayed = true
        )
    }
}
