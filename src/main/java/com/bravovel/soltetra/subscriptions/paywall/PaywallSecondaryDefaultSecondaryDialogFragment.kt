/*
 * Gives the default secondary paywall dialog a secondary configuration for the navigated question,
 * with the per-question product turned on and all other flags at their defaults.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

// Secondary Default Secondary with Q
class PaywallSecondaryDefaultSecondaryDialogFragment : PaywallDefaultSecondaryDialogFragment() {

    private val args: PaywallSecondaryDefaultSecondaryDialogFragmentArgs by navArgs()

    override val configuration: PaywallConfiguration
        get() = PaywallConfiguration.Secondary(
            args.questionUuid,
            showPerQuestionProduct = true
        )
}
