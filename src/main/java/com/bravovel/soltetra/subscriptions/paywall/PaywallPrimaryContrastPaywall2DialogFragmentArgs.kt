package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of the nav graph's PaywallPrimaryContrastPaywall2DialogFragment destination: the uuid of the question being paid, if any.
 */
data class PaywallPrimaryContrastPaywall2DialogFragmentArgs(
    val questionUuid: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("questionUuid", questionUuid) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallPrimaryContrastPaywall2DialogFragmentArgs {
            bundle.classLoader = PaywallPrimaryContrastPaywall2DialogFragmentArgs::class.java.classLoader
            return PaywallPrimaryContrastPaywall2DialogFragmentArgs(
                questionUuid = if (bundle.containsKey("questionUuid")) bundle.getString("questionUuid") else null
            )
        }
    }
}
