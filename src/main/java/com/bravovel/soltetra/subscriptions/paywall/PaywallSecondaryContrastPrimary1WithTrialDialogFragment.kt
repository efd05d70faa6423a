package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

// Reads the navigation args generated for the primary variant of this paywall
class PaywallSecondaryContrastPrimary1WithTrialDialogFragment : PaywallContrastPaywall1DialogFragment() {

    private val args: PaywallPrimaryContrastPrimary1WithTrialDialogFragmentArgs by navArgs()

    /**
     * Still builds a Secondary configuration; only questionUuid is read from those args.
     */
    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Secondary(args.questionUuid, showProductInTheBeginning = true)
}
