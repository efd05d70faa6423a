/*
 * Carries one optional string, questionUuid, to a navigation destination and back: toBundle stores
 * it under the key "questionUuid" and fromBundle reads that key back into a new instance.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of the nav graph's PaywallPrimaryContrastPrimary1WithTrialDialogFragment destination: the uuid of the question being paid, if any.
 */
data class PaywallPrimaryContrastPrimary1WithTrialDialogFragmentArgs(
    val questionUuid: String? = null
) : NavArgs {
    /**
     * The key is written even when questionUuid is null, so fromBundle finds the key and reads
     * null.
     */
    fun toBundle(): Bundle = Bundle().apply { putString("questionUuid", questionUuid) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallPrimaryContrastPrimary1WithTrialDialogFragmentArgs {
            bundle.classLoader = PaywallPrimaryContrastPrimary1WithTrialDialogFragmentArgs::class.java.classLoader
            // A bundle without the key gives null, the same as the constructor default.
            return PaywallPrimaryContrastPrimary1WithTrialDialogFragmentArgs(
                questionUuid = if (bundle.containsKey("questionUuid")) bundle.getString("questionUuid") else null
            )
        }
    }
}
