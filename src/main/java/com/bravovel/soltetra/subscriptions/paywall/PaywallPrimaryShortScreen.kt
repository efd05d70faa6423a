/*
 * Configures the short paywall as primary for the question UUID taken from its navigation
 * arguments.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallPrimaryShortScreen : PaywallShortScreen() {

    private val args by navArgs<PaywallPrimaryShortScreenArgs>()

    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Primary(
            questionUuid = args.questionUuid,
            isShort = true,
        )
}
