package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of the nav graph's PaywallPrimaryTodayTomorrowScreen destination: the uuid of the question being paid, if any.
 */
data class PaywallPrimaryTodayTomorrowScreenArgs(
    val questionUuid: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("questionUuid", questionUuid) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallPrimaryTodayTomorrowScreenArgs {
            bundle.classLoader = PaywallPrimaryTodayTomorrowScreenArgs::class.java.classLoader
            return PaywallPrimaryTodayTomorrowScreenArgs(
                questionUuid = if (bundle.containsKey("questionUuid")) bundle.getString("questionUuid") else null
            )
        }
    }
}
