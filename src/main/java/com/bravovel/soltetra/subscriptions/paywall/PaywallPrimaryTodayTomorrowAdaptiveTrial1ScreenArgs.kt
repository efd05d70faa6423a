package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of the nav graph's PaywallPrimaryTodayTomorrowAdaptiveTrial1Screen destination: the uuid of the question being paid, if any.
 */
data class PaywallPrimaryTodayTomorrowAdaptiveTrial1ScreenArgs(
    val questionUuid: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("questionUuid", questionUuid) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallPrimaryTodayTomorrowAdaptiveTrial1ScreenArgs {
            bundle.classLoader = PaywallPrimaryTodayTomorrowAdaptiveTrial1ScreenArgs::class.java.classLoader
            return PaywallPrimaryTodayTomorrowAdaptiveTrial1ScreenArgs(
                questionUuid = if (bundle.containsKey("questionUuid")) bundle.getString("questionUuid") else null
            )
        }
    }
}
