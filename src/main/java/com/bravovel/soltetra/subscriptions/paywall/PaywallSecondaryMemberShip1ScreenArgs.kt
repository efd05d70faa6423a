package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of the nav graph's PaywallSecondaryMemberShip1Screen destination: the uuid of the question being paid, if any.
 */
data class PaywallSecondaryMemberShip1ScreenArgs(
    val questionUuid: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("questionUuid", questionUuid) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallSecondaryMemberShip1ScreenArgs {
            bundle.classLoader = PaywallSecondaryMemberShip1ScreenArgs::class.java.classLoader
            return PaywallSecondaryMemberShip1ScreenArgs(
                questionUuid = if (bundle.containsKey("questionUuid")) bundle.getString("questionUuid") else null
            )
        }
    }
}
