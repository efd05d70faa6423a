/*
 * Configures the today-tomorrow paywall with trial as primary, keyed by the question UUID from its
 * navigation arguments.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallPrimaryTodayTomorrow1WithTrialScreen : PaywallTodayTomorrow1WithTrialScreen() {

    private val args by navArgs<PaywallPrimaryTodayTomorrow1WithTrialScreenArgs>()

    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Primary(
            questionUuid = args.questionUuid,
        )
}
