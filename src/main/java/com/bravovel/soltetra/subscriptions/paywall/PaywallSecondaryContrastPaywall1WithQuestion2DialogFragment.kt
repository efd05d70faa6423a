/*
 * Secondary variant of the first contrast paywall dialog that adds the per-question product for
 * the navigated question and turns off the header description, with other flags left at their
 * defaults.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallSecondaryContrastPaywall1WithQuestion2DialogFragment : PaywallContrastPaywall1DialogFragment() {

    private val args: PaywallSecondaryContrastPaywall1WithQuestion2DialogFragmentArgs by navArgs()

    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Secondary(
            args.questionUuid,
            showPerQuestionProduct = true,
        )

    override fun showHeaderDescription() = false
}
