/*
 * Gives the inherited paywall screen a Secondary configuration tied to the question UUID that
 * navigation passes in.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallSecondaryMemberShip1SecondScreen: PaywallMemberShip1SecondScreen() {

    private val args: PaywallSecondaryMemberShip1SecondScreenArgs by navArgs()

    /**
     * Rebuilt on every read; navArgs parses the fragment arguments lazily on first access.
     */
    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Secondary(
            questionUuid = args.questionUuid,
        )
}
