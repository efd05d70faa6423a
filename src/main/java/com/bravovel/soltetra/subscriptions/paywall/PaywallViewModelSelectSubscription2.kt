package com.bravovel.soltetra.subscriptions.paywall

class PaywallViewModelSelectSubscription2(
    private val selectedSubscriptionOffer: SubscriptionOfferUiItem,
) : Function1<PaywallState, PaywallState> {
    override fun invoke(state: PaywallState): PaywallState {
        // Subscriptions are matched by offer id. If no id matches, none is marked selected, yet
        // selectedSubscription is still set. The product offer is always deselected.
        return state.copy(
            selectedSubscription = selectedSubscriptionOffer,
            subscriptions =
                state.subscriptions.map { subscription ->
                    subscription.copy(
                        isSelected = subscription.subscriptionOffer.id == selectedSubscriptionOffer.subscriptionOffer.id,
                    )
                },
            productOfferSelected = false,
        )
    }
}
