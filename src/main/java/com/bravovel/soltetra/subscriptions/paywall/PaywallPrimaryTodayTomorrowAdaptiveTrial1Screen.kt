/*
 * Configures the adaptive trial today-tomorrow paywall as primary, keyed by the question UUID from
 * its navigation arguments.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallPrimaryTodayTomorrowAdaptiveTrial1Screen : PaywallTodayTomorrowAdaptiveTrial1Screen() {

    private val args by navArgs<PaywallPrimaryTodayTomorrowAdaptiveTrial1ScreenArgs>()

    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Primary(
            questionUuid = args.questionUuid,
        )
}
