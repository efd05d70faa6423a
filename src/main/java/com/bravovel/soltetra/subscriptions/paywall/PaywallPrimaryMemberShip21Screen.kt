/*
 * Configures the membership 21 paywall as primary, reading the question UUID through the second
 * membership screen's argument class.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallPrimaryMemberShip21Screen : PaywallMemberShip21Screen() {
    private val args by navArgs<PaywallPrimaryMemberShip1SecondScreenArgs>()

    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Primary(
            questionUuid = args.questionUuid,
        )
}
