/*
 * Runs the inherited short paywall with a Secondary configuration carrying the navigation question
 * UUID.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallSecondaryShortScreen: PaywallShortScreen() {

    private val args: PaywallSecondaryShortScreenArgs by navArgs()

    /**
     * Among these screens, only this one sets showShortSaleScreen to true; the others leave it at
     * its default.
     */
    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Secondary(
            questionUuid = args.questionUuid,
            showShortSaleScreen = true,
        )
}
