package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of the nav graph's PaywallSecondaryTodayTomorrowAdaptiveTrial1Screen destination: the uuid of the question being paid, if any.
 */
data class PaywallSecondaryTodayTomorrowAdaptiveTrial1ScreenArgs(
    val questionUuid: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("questionUuid", questionUuid) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallSecondaryTodayTomorrowAdaptiveTrial1ScreenArgs {
            bundle.classLoader = PaywallSecondaryTodayTomorrowAdaptiveTrial1ScreenArgs::class.java.classLoader
            return PaywallSecondaryTodayTomorrowAdaptiveTrial1ScreenArgs(
                questionUuid = if (bundle.containsKey("questionUuid")) bundle.getString("questionUuid") else null
            )
        }
    }
}
