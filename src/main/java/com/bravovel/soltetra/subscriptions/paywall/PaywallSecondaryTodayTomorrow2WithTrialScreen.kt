/*
 * Keeps the inherited screen's behaviour and supplies a Secondary configuration holding the
 * question UUID passed through navigation arguments.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallSecondaryTodayTomorrow2WithTrialScreen: PaywallTodayTomorrow2WithTrialScreen() {

    private val args: PaywallSecondaryTodayTomorrow2WithTrialScreenArgs by navArgs()

    /**
     * A new Secondary value is built on each read rather than stored.
     */
    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Secondary(
            questionUuid = args.questionUuid,
        )
}
