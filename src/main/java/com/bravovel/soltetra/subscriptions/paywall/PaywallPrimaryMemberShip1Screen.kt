/*
 * Shows the shared membership paywall with the astrologers image, configured as a primary paywall
 * for the question UUID passed in navigation arguments.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs
import com.bravovel.soltetra.R

class PaywallPrimaryMemberShip1Screen : BasePaywallMemberShipScreen() {
    override val imageResId: Int = R.drawable.ic_astrologers

    private val args by navArgs<PaywallPrimaryMemberShip1ScreenArgs>()
    /**
     * A new Primary value is built on every read, while args parses the fragment's arguments only
     * once, on first access.
     */
    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Primary(
            questionUuid = args.questionUuid,
        )
}
