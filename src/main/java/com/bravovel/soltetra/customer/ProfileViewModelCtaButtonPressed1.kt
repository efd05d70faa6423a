/*
 * Handles a CTA button press using the current state. No button, or a loading one, does nothing;
 * an inactive one calls done(true). Otherwise done runs with repeatless set only when there is no
 * offer. With an offer, the event that done returns decides the rest: anything but Close or
 * LegalInformation is logged and stops the press. LegalInformation first waits for a value from
 * the dismiss-alert flow, and then the offer is bought.
 */
package com.bravovel.soltetra.customer

import com.bravovel.soltetra.subscriptions.SubscriptionOffer
import com.bravovel.soltetra.subscriptions.paywall.PaywallFlowState
import kotlinx.coroutines.flow.first

class ProfileViewModelCtaButtonPressed1(
    private val viewModel: ProfileViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        val local = viewModel
        val buttonViewState = local.awaitState().ctaButton
        if (buttonViewState == null) {
            return
        }

        if (buttonViewState.isButtonLoading) {
            local.log.info(ProfileViewModelCtaButtonPressed11)
            return
        }

        if (!buttonViewState.isButtonActive) {
            local.log.info(ProfileViewModelCtaButtonPressed12)
            local.done(true)
            return
        }
        val offer: SubscriptionOffer? = buttonViewState.paywallProduct?.subscription
        local.log.info(ProfileViewModelCtaButtonPressed13(offer))

        val repeatless = offer == null

        val e = local.done(repeatless)
        if (offer == null) {
            return
        }
        if (e !is Close && e !is LegalInformation) {
            local.log.info(ProfileViewModelCtaButtonPressed14(e))
            return
        }
        // The purchase starts only once the legal information alert is dismissed
        if (e is LegalInformation) {
            val mutableSharedFlow = local.dismissAlertFlow
            mutableSharedFlow.first()
        }
        val paywallService = local.paywallService
        val billingFail: PaywallFlowState.BillingFail? = paywallService.buySubscription(offer)
        // A null billing failure means the purchase succeeded, so the profile closes.
        if (billingFail == null) {
            local.oneOffEvents.publish(Close)
        }
    }
}
