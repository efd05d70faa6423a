package com.bravovel.soltetra.subscriptions.paywall

/**
 * Continue is enabled when an offer or the product is chosen; the subscription flag is always the
 * product flag negated.
 */
private class SelectedOfferStateUpdate(private val selectedSubscriptionOffer: SubscriptionOfferUiItem?, private val isProductOfferSelected: Boolean) :
    (PaywallState) -> PaywallState {
    override fun invoke(state: PaywallState): PaywallState {
        return state.copy(
            isContinueButtonEnabled = selectedSubscriptionOffer != null || isProductOfferSelected,
            isSubscriptionOfferSelected = !isProductOfferSelected
        )
    }
}
