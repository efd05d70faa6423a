/*
 * Runs the inherited screen with a Secondary configuration whose question UUID comes from
 * navigation arguments.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallSecondaryMemberShip21Screen: PaywallMemberShip21Screen() {

    private val args: PaywallPrimaryMemberShip1SecondScreenArgs by navArgs()

    /**
     * A fresh Secondary value is built on each read rather than cached.
     */
    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Secondary(
            questionUuid = args.questionUuid,
        )
}
