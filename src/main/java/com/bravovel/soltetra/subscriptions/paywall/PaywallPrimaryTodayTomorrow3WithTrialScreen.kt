/*
 * Configures the third today-tomorrow paywall with trial as primary, keyed by the question UUID
 * from its navigation arguments.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallPrimaryTodayTomorrow3WithTrialScreen : PaywallTodayTomorrow3WithTrialScreen() {

    private val args by navArgs<PaywallPrimaryTodayTomorrow3WithTrialScreenArgs>()

    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Primary(
            questionUuid = args.questionUuid,
        )
}
