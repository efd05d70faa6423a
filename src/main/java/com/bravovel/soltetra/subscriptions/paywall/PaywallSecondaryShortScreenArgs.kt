package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of the nav graph's PaywallSecondaryShortScreen destination: the uuid of the question being paid, if any.
 */
data class PaywallSecondaryShortScreenArgs(
    val questionUuid: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("questionUuid", questionUuid) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallSecondaryShortScreenArgs {
            bundle.classLoader = PaywallSecondaryShortScreenArgs::class.java.classLoader
            return PaywallSecondaryShortScreenArgs(
                questionUuid = if (bundle.containsKey("questionUuid")) bundle.getString("questionUuid") else null
            )
        }
    }
}
