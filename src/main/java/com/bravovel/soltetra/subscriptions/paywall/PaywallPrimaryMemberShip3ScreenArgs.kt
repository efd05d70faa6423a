package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of the nav graph's PaywallPrimaryMemberShip3Screen destination: the uuid of the question being paid, if any.
 */
data class PaywallPrimaryMemberShip3ScreenArgs(
    val questionUuid: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("questionUuid", questionUuid) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallPrimaryMemberShip3ScreenArgs {
            bundle.classLoader = PaywallPrimaryMemberShip3ScreenArgs::class.java.classLoader
            return PaywallPrimaryMemberShip3ScreenArgs(
                questionUuid = if (bundle.containsKey("questionUuid")) bundle.getString("questionUuid") else null
            )
        }
    }
}
