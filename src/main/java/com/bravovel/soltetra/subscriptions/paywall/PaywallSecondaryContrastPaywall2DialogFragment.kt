/*
 * Gives the second contrast paywall dialog a secondary configuration built only from the question
 * UUID passed as a navigation argument.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallSecondaryContrastPaywall2DialogFragment : PaywallContrastPaywall2DialogFragment() {

    private val args: PaywallSecondaryContrastPaywall2DialogFragmentArgs by navArgs()

    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Secondary(args.questionUuid)
}
