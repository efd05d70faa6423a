package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of the nav graph's PaywallPrimaryTodayTomorrow2WithTrialScreen destination: the uuid of the question being paid, if any.
 */
data class PaywallPrimaryTodayTomorrow2WithTrialScreenArgs(
    val questionUuid: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("questionUuid", questionUuid) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallPrimaryTodayTomorrow2WithTrialScreenArgs {
            bundle.classLoader = PaywallPrimaryTodayTomorrow2WithTrialScreenArgs::class.java.classLoader
            return PaywallPrimaryTodayTomorrow2WithTrialScreenArgs(
                questionUuid = if (bundle.containsKey("questionUuid")) bundle.getString("questionUuid") else null
            )
        }
    }
}
