package com.bravovel.soltetra.subscriptions.paywall

import java.time.Instant

class PaywallViewModelSelectProductOffer1(
    private val viewModel: PaywallViewModel,
) : Function1<PaywallState, Unit> {
    override fun invoke(state: PaywallState) {
        // The tap time is recorded only when bounce animation is supported; otherwise state is
        // untouched.
        if (state.supportBounceAnimation) {
            val now = Instant.now()
            viewModel.setState {
                copy(
                    lastTapTimeOffer = now,
                )
            }
        }
    }
}
