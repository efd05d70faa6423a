package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of the nav graph's PaywallPrimaryShortScreen destination: the uuid of the question being paid, if any.
 */
data class PaywallPrimaryShortScreenArgs(
    val questionUuid: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("questionUuid", questionUuid) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallPrimaryShortScreenArgs {
            bundle.classLoader = PaywallPrimaryShortScreenArgs::class.java.classLoader
            return PaywallPrimaryShortScreenArgs(
                questionUuid = if (bundle.containsKey("questionUuid")) bundle.getString("questionUuid") else null
            )
        }
    }
}
