/*
 * Reuses the inherited screen's behaviour and supplies a Secondary configuration holding the
 * question UUID from navigation.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallSecondaryMemberShip3Screen: PaywallMemberShip3Screen() {

    private val args: PaywallSecondaryMemberShip3ScreenArgs by navArgs()

    /**
     * Each read builds a new Secondary value from the lazily parsed arguments.
     */
    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Secondary(
            questionUuid = args.questionUuid,
        )
}
