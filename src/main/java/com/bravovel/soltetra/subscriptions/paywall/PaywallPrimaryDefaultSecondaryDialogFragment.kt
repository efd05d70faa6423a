/*
 * Gives the default secondary paywall a Primary configuration with the question UUID from the
 * navigation arguments and the per-question product shown, and the getter builds a new object on
 * each read.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.navigation.fragment.navArgs

class PaywallPrimaryDefaultSecondaryDialogFragment : PaywallDefaultSecondaryDialogFragment() {
    private val args: PaywallPrimaryDefaultSecondaryDialogFragmentArgs by navArgs()
    override val configuration: PaywallConfiguration
        get() {
            return PaywallConfiguration.Primary(
                questionUuid = args.questionUuid,
                showPerQuestionProduct = true,
            )
        }
}
