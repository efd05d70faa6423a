/*
 * Shows the first contrast paywall dialog as a secondary paywall for the navigated question that
 * offers only the per-question product and hides the question and the header description.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallSecondaryContrastPaywall1WithQuestion1DialogFragment : PaywallContrastPaywall1DialogFragment() {

    private val args: PaywallSecondaryContrastPaywall1WithQuestion1DialogFragmentArgs by navArgs()

    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Secondary(
            args.questionUuid,
            showPerQuestionProduct = true,
            showAllProducts = false,
            hideQuestion = true,
        )

    override fun showHeaderDescription() = false

    /**
     * The product-first placement comes from this override, because the configuration above does
     * not set that flag.
     */
    override fun showProductInTheBeginning() = true
}
