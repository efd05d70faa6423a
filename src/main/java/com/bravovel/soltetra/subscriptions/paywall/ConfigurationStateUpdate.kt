package com.bravovel.soltetra.subscriptions.paywall

/**
 * Resets all session fields for a new configuration: offers cleared, nothing selected, Continue
 * enabled, and a default subscription must be picked again. Only uuid, flags and purpose come from
 * the configuration.
 */
private class ConfigurationStateUpdate(private val configuration: PaywallConfiguration) : (PaywallState) -> PaywallState {
    override fun invoke(state: PaywallState): PaywallState {
        return state.copy(
            subscriptions = listOf(),
            selectedSubscriptionOffer = null,
            isButtonDelayed = false,
            showButtonLoader = false,
            header = null,
            uuid = configuration.uuid,
            isContinueButtonEnabled = true,
            isProductOfferSelected = false,
            isSubscriptionOfferSelected = false,
            showPerQuestionProduct = configuration.showPerQuestionProduct,
            needChooseDefaultSubscription = true,
            shouldCloseScreen = false,
            buyOnChatScreen = configuration.buyOnChatScreen,
            purpose = configuration.purpose,
            shouldCloseHardPaywallToBuy = false,
            supportBounceAnimation = configuration.supportBounceAnimation,
            paywallConfig = null
        )
    }
}
