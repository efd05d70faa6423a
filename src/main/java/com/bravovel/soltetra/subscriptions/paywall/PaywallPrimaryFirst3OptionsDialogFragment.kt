/*
 * Configures the first contrast paywall as Primary with the question UUID from the navigation
 * arguments, trial eligibility and the per-question product shown. It overrides
 * showHeaderDescription to return false and showProductInTheBeginning to return true.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallPrimaryFirst3OptionsDialogFragment : PaywallContrastPaywall1DialogFragment() {
    private val args: PaywallPrimaryFirst3OptionsDialogFragmentArgs by navArgs()
    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Primary(
            questionUuid = args.questionUuid,
            trialEligible = true,
            showPerQuestionProduct = true,
        )

    override fun showHeaderDescription() = false

    override fun showProductInTheBeginning() = true
}
