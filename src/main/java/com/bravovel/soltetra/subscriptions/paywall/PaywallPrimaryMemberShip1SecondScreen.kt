/*
 * Configures the second membership paywall screen as primary, keyed by the question UUID from its
 * navigation arguments.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallPrimaryMemberShip1SecondScreen : PaywallMemberShip1SecondScreen() {
    private val args by navArgs<PaywallPrimaryMemberShip1SecondScreenArgs>()
    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Primary(
            questionUuid = args.questionUuid,
        )
}
