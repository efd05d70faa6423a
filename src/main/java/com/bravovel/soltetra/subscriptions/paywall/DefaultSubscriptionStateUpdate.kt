package com.bravovel.soltetra.subscriptions.paywall

/**
 * Applies the configuration's initial product choice and whether a default subscription still
 * needs choosing.
 */
internal class DefaultSubscriptionStateUpdate(private val configuration: PaywallConfiguration) : (PaywallState) -> PaywallState {
    override fun invoke(state: PaywallState): PaywallState {
        return state.copy(
            isProductOfferSelected = configuration.isProductOfferSelected,
            needChooseDefaultSubscription = configuration.needChooseDefaultSubscription
        )
    }
}
