/*
 * Gives the membership paywall screen a secondary configuration for the question from the
 * navigation arguments, and supplies the astrologers drawable as its image resource.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs
import com.bravovel.soltetra.R

class PaywallSecondaryMemberShip1Screen : BasePaywallMemberShipScreen() {

    private val args: PaywallSecondaryMemberShip1ScreenArgs by navArgs()

    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Secondary(
            args.questionUuid,
        )

    override val imageResId = R.drawable.ic_astrologers
}
