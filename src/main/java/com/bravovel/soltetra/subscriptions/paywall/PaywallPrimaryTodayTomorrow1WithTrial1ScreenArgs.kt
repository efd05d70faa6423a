package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of the nav graph's PaywallPrimaryTodayTomorrow1WithTrial1Screen destination: the uuid of the question being paid, if any.
 */
data class PaywallPrimaryTodayTomorrow1WithTrial1ScreenArgs(
    val questionUuid: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("questionUuid", questionUuid) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallPrimaryTodayTomorrow1WithTrial1ScreenArgs {
            bundle.classLoader = PaywallPrimaryTodayTomorrow1WithTrial1ScreenArgs::class.java.classLoader
            return PaywallPrimaryTodayTomorrow1WithTrial1ScreenArgs(
                questionUuid = if (bundle.containsKey("questionUuid")) bundle.getString("questionUuid") else null
            )
        }
    }
}
