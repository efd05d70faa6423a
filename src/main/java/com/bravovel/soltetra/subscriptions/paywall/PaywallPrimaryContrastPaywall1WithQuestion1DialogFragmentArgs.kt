/*
 * Carries the optional question uuid to its dialog through a Bundle under the key questionUuid, in
 * both directions.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of the nav graph's PaywallPrimaryContrastPaywall1WithQuestion1DialogFragment destination: the uuid of the question being paid, if any.
 */
data class PaywallPrimaryContrastPaywall1WithQuestion1DialogFragmentArgs(
    val questionUuid: String? = null
) : NavArgs {
    /**
     * A null uuid is still written, so the key is always present in a bundle built here.
     */
    fun toBundle(): Bundle = Bundle().apply { putString("questionUuid", questionUuid) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallPrimaryContrastPaywall1WithQuestion1DialogFragmentArgs {
            // Setting the class loader first lets the bundle unparcel its contents with this app's
            // classes.
            bundle.classLoader = PaywallPrimaryContrastPaywall1WithQuestion1DialogFragmentArgs::class.java.classLoader
            // Both a missing key and a stored null give a null uuid.
            return PaywallPrimaryContrastPaywall1WithQuestion1DialogFragmentArgs(
                questionUuid = if (bundle.containsKey("questionUuid")) bundle.getString("questionUuid") else null
            )
        }
    }
}
