package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of the nav graph's PaywallSecondaryMemberShip2Screen destination: the uuid of the question being paid, if any.
 */
data class PaywallSecondaryMemberShip2ScreenArgs(
    val questionUuid: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("questionUuid", questionUuid) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallSecondaryMemberShip2ScreenArgs {
            bundle.classLoader = PaywallSecondaryMemberShip2ScreenArgs::class.java.classLoader
            return PaywallSecondaryMemberShip2ScreenArgs(
                questionUuid = if (bundle.containsKey("questionUuid")) bundle.getString("questionUuid") else null
            )
        }
    }
}
