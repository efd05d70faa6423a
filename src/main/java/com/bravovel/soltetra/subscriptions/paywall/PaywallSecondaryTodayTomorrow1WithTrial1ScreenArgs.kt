package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of the nav graph's PaywallSecondaryTodayTomorrow1WithTrial1Screen destination: the uuid of the question being paid, if any.
 */
data class PaywallSecondaryTodayTomorrow1WithTrial1ScreenArgs(
    val questionUuid: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("questionUuid", questionUuid) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallSecondaryTodayTomorrow1WithTrial1ScreenArgs {
            bundle.classLoader = PaywallSecondaryTodayTomorrow1WithTrial1ScreenArgs::class.java.classLoader
            return PaywallSecondaryTodayTomorrow1WithTrial1ScreenArgs(
                questionUuid = if (bundle.containsKey("questionUuid")) bundle.getString("questionUuid") else null
            )
        }
    }
}
