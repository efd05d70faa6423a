/*
 * Supplies the first contrast paywall with a Primary configuration that carries the question UUID
 * from the navigation arguments and sets trialEligible to true.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallPrimaryContrastPaywall1DialogFragment : PaywallContrastPaywall1DialogFragment() {
    private val args: PaywallPrimaryContrastPaywall1DialogFragmentArgs by navArgs()
    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Primary(
            questionUuid = args.questionUuid,
            trialEligible = true,
        )
}
