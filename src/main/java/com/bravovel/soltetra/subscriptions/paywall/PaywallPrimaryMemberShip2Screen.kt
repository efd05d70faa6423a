/*
 * Shows the shared membership paywall with the welcome image, configured as primary for the
 * question UUID given in navigation arguments.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs
import com.bravovel.soltetra.R

class PaywallPrimaryMemberShip2Screen : BasePaywallMemberShipScreen() {
    override val imageResId: Int = R.drawable.ic_welcome

    private val args by navArgs<PaywallPrimaryMemberShip2ScreenArgs>()
    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Primary(
            questionUuid = args.questionUuid,
        )
}
