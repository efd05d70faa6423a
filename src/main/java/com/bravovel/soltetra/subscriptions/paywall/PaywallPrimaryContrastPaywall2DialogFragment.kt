/*
 * Configures the second contrast paywall as Primary and passes only the question UUID from the
 * navigation arguments, so the other Primary fields keep their defaults.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallPrimaryContrastPaywall2DialogFragment : PaywallContrastPaywall2DialogFragment() {
    private val args: PaywallPrimaryContrastPaywall2DialogFragmentArgs by navArgs()
    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Primary(
            questionUuid = args.questionUuid,
        )
}
