/*
 * Shows the first contrast paywall dialog as a secondary paywall for the question from the
 * navigation arguments, with the product placed at the beginning.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallSecondaryContrastPaywall1DialogFragment : PaywallContrastPaywall1DialogFragment() {

    private val args: PaywallSecondaryContrastPaywall1DialogFragmentArgs by navArgs()

    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Secondary(args.questionUuid, showProductInTheBeginning = true)
}
