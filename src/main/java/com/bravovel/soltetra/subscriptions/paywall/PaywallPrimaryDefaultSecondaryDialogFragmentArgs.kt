package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of the nav graph's PaywallPrimaryDefaultSecondaryDialogFragment destination: the uuid of the question being paid, if any.
 */
data class PaywallPrimaryDefaultSecondaryDialogFragmentArgs(
    val questionUuid: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("questionUuid", questionUuid) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallPrimaryDefaultSecondaryDialogFragmentArgs {
            bundle.classLoader = PaywallPrimaryDefaultSecondaryDialogFragmentArgs::class.java.classLoader
            return PaywallPrimaryDefaultSecondaryDialogFragmentArgs(
                questionUuid = if (bundle.containsKey("questionUuid")) bundle.getString("questionUuid") else null
            )
        }
    }
}
