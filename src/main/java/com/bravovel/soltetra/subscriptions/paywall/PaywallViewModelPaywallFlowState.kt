package com.bravovel.soltetra.subscriptions.paywall

import com.bravovel.soltetra.server.Product
import com.bravovel.soltetra.subscriptions.paywall.PaywallFlowState.BillingFail

/**
 * Buys the per-question product or the selected subscription, returning the BillingFail; null when
 * no subscription offer is selected.
 */
private suspend fun PaywallViewModel.paywallFlowState(): BillingFail? = awaitState().let { state ->
        val isHardPaywallBuy = state.purpose == Product.Purpose.SECONDARY_OFFER || state.buyOnChatScreen
        if (state.isProductOfferSelected) {
            val perQuestionStoreProductId = state.perQuestionStoreProductId ?: return BillingFail.UnknownBillingFailure(
                IllegalStateException("Not set per question productId")
            )
            // A missing purchase result is reported as an unknown failure
            paywallService.buyProduct(perQuestionStoreProductId, isHardPaywallBuy) ?: BillingFail.UnknownBillingFailure(
                IllegalStateException("Not set per question productId")
            )
        } else {
            // No purchase call is made when no offer is selected.
            val selectedSubscriptionOffer = state.selectedSubscriptionOffer ?: return null
            paywallService.buySubscription(selectedSubscriptionOffer.subscriptionOffer.id, isHardPaywallBuy)
        }
    }
