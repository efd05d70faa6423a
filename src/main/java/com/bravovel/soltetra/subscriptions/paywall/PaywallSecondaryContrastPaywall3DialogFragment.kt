/*
 * Gives the third contrast paywall dialog a secondary configuration built only from the question
 * UUID passed as a navigation argument.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallSecondaryContrastPaywall3DialogFragment : PaywallContrastPaywall3DialogFragment() {

    private val args: PaywallSecondaryContrastPaywall3DialogFragmentArgs by navArgs()

    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Secondary(args.questionUuid)
}
