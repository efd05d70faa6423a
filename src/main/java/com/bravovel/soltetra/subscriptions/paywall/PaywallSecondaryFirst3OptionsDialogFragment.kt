/*
 * Reuses the first contrast paywall dialog as a secondary paywall that shows the per-question
 * product first and drops the header description.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallSecondaryFirst3OptionsDialogFragment : PaywallContrastPaywall1DialogFragment() {

    private val args: PaywallSecondaryFirst3OptionsDialogFragmentArgs by navArgs()

    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Secondary(
            args.questionUuid,
            showPerQuestionProduct = true,
            showProductInTheBeginning = true,
        )

    override fun showHeaderDescription() = false

    /**
     * The product-first choice is set both here and in the configuration flag above.
     */
    override fun showProductInTheBeginning() = true
}
