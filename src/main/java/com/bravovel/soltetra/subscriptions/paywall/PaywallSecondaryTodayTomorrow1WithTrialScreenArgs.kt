package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of the nav graph's PaywallSecondaryTodayTomorrow1WithTrialScreen destination: the uuid of the question being paid, if any.
 */
data class PaywallSecondaryTodayTomorrow1WithTrialScreenArgs(
    val questionUuid: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("questionUuid", questionUuid) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallSecondaryTodayTomorrow1WithTrialScreenArgs {
            bundle.classLoader = PaywallSecondaryTodayTomorrow1WithTrialScreenArgs::class.java.classLoader
            return PaywallSecondaryTodayTomorrow1WithTrialScreenArgs(
                questionUuid = if (bundle.containsKey("questionUuid")) bundle.getString("questionUuid") else null
            )
        }
    }
}
