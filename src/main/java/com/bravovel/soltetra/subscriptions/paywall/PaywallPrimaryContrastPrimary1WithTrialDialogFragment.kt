/*
 * Each read of configuration builds a new Primary for the first contrast paywall base, using the
 * question UUID from the navigation arguments and setting trialEligible to true.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallPrimaryContrastPrimary1WithTrialDialogFragment : PaywallContrastPaywall1DialogFragment() {
    private val args: PaywallPrimaryContrastPrimary1WithTrialDialogFragmentArgs by navArgs()
    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Primary(
            questionUuid = args.questionUuid,
            trialEligible = true,
        )
}
