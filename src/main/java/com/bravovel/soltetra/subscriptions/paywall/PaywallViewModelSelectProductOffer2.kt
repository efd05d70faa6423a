package com.bravovel.soltetra.subscriptions.paywall

object PaywallViewModelSelectProductOffer2 : Function1<PaywallState, PaywallState> {
    override fun invoke(state: PaywallState): PaywallState {
        // Choosing the product offer deselects every subscription and clears selectedSubscription,
        // so only one choice is active.
        return state.copy(
            subscriptions =
                state.subscriptions.map { subscription ->
                    subscription.copy(
                        isSelected = false,
                    )
                },
            selectedSubscription = null,
            productOfferSelected = true,
        )
    }
}
