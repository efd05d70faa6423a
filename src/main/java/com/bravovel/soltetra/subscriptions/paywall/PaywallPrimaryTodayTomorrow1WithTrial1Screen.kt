/*
 * Configures the today-tomorrow paywall with trial 1 as primary, keyed by the question UUID from
 * its navigation arguments.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallPrimaryTodayTomorrow1WithTrial1Screen : PaywallTodayTomorrow1WithTrial1Screen() {

    private val args by navArgs<PaywallPrimaryTodayTomorrow1WithTrial1ScreenArgs>()

    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Primary(
            questionUuid = args.questionUuid,
        )
}
