/*
 * Builds a paywall screen on the shared base class, adding a Secondary configuration from
 * navigation arguments and a fixed image.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs
import com.bravovel.soltetra.R

class PaywallSecondaryMemberShip2Screen: BasePaywallMemberShipScreen() {

    private val args: PaywallSecondaryMemberShip2ScreenArgs by navArgs()

    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Secondary(
            questionUuid = args.questionUuid,
        )

    /**
     * Set once at construction, while the configuration getter rereads arguments on each access.
     */
    override val imageResId: Int = R.drawable.ic_welcome
}
