/*
 * Supplies the shared today/tomorrow paywall screen with a primary configuration for the question
 * UUID passed in navigation arguments; the getter builds a new configuration object on every read.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

/*
    Primary paywall
 */
class PaywallPrimaryTodayTomorrowScreen : PaywallTodayTomorrowScreen() {

    private val args: PaywallPrimaryTodayTomorrowScreenArgs by navArgs()

    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Primary(args.questionUuid)
}
