/*
 * Configures the first contrast paywall as Primary with the question UUID from the navigation
 * arguments and the per-question product shown, and overrides showHeaderDescription to return
 * false.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallPrimaryContrastPaywall1WithQuestion2DialogFragment : PaywallContrastPaywall1DialogFragment() {
    private val args: PaywallPrimaryContrastPaywall1WithQuestion2DialogFragmentArgs by navArgs()
    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Primary(
            questionUuid = args.questionUuid,
            showPerQuestionProduct = true,
        )

    override fun showHeaderDescription() = false
}
