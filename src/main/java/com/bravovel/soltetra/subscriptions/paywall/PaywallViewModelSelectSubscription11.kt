package com.bravovel.soltetra.subscriptions.paywall

import java.time.Instant

class PaywallViewModelSelectSubscription11(
    private val now: Instant,
) : Function1<PaywallState, PaywallState> {
    /**
     * Writes the instant fixed at construction, not the time of invocation.
     */
    override fun invoke(state: PaywallState): PaywallState {
        return state.copy(
            lastTapTimeOffer = now,
        )
    }
}
