/*
 * Configures the membership 3 paywall as primary for the question UUID read from this screen's
 * navigation arguments.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallPrimaryMemberShip3Screen : PaywallMemberShip3Screen() {
    private val args by navArgs<PaywallPrimaryMemberShip3ScreenArgs>()

    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Primary(
            questionUuid = args.questionUuid,
        )
}
