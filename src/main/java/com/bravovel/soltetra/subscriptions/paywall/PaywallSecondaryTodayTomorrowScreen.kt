/*
 * Runs the inherited screen with a Secondary configuration built from the navigation question
 * UUID.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallSecondaryTodayTomorrowScreen: PaywallTodayTomorrowScreen() {

    private val args: PaywallSecondaryTodayTomorrowScreenArgs by navArgs()

    /**
     * Built anew on each read; arguments are parsed lazily on first access.
     */
    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Secondary(
            questionUuid = args.questionUuid,
        )
}
