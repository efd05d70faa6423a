package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of the nav graph's PaywallPrimaryTodayTomorrow3WithTrialScreen destination: the uuid of the question being paid, if any.
 */
data class PaywallPrimaryTodayTomorrow3WithTrialScreenArgs(
    val questionUuid: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("questionUuid", questionUuid) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallPrimaryTodayTomorrow3WithTrialScreenArgs {
            bundle.classLoader = PaywallPrimaryTodayTomorrow3WithTrialScreenArgs::class.java.classLoader
            return PaywallPrimaryTodayTomorrow3WithTrialScreenArgs(
                questionUuid = if (bundle.containsKey("questionUuid")) bundle.getString("questionUuid") else null
            )
        }
    }
}
