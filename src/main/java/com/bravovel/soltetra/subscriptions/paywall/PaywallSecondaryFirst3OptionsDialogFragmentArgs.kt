package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of the nav graph's PaywallSecondaryFirst3OptionsDialogFragment destination: the uuid of the question being paid, if any.
 */
data class PaywallSecondaryFirst3OptionsDialogFragmentArgs(
    val questionUuid: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("questionUuid", questionUuid) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallSecondaryFirst3OptionsDialogFragmentArgs {
            bundle.classLoader = PaywallSecondaryFirst3OptionsDialogFragmentArgs::class.java.classLoader
            return PaywallSecondaryFirst3OptionsDialogFragmentArgs(
                questionUuid = if (bundle.containsKey("questionUuid")) bundle.getString("questionUuid") else null
            )
        }
    }
}
