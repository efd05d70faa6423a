/*
 * Configures the first contrast paywall as Primary with the question UUID from the navigation
 * arguments, a close-button delay of zero and the per-question product shown.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallPrimaryContrastPaywall1WithQuestion1DialogFragment : PaywallContrastPaywall1DialogFragment() {
    private val args: PaywallPrimaryContrastPaywall1WithQuestion1DialogFragmentArgs by navArgs()
    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Primary(
            questionUuid = args.questionUuid,
            delayCloseButton = 0L,
            showPerQuestionProduct = true,
        )
}
