package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of the nav graph's PaywallSecondaryContrastPaywall3DialogFragment destination: the uuid of the question being paid, if any.
 */
data class PaywallSecondaryContrastPaywall3DialogFragmentArgs(
    val questionUuid: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("questionUuid", questionUuid) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallSecondaryContrastPaywall3DialogFragmentArgs {
            bundle.classLoader = PaywallSecondaryContrastPaywall3DialogFragmentArgs::class.java.classLoader
            return PaywallSecondaryContrastPaywall3DialogFragmentArgs(
                questionUuid = if (bundle.containsKey("questionUuid")) bundle.getString("questionUuid") else null
            )
        }
    }
}
