package com.bravovel.soltetra.questionpacks.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the bundle paywalls (PaywallPrimaryBundleShort1 and PaywallSecondaryBundleShort1):
 * the uuid of the question being paid, if any.
 */
data class PaywallPrimaryBundleShort1ScreenArgs(
    val questionUuid: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("questionUuid", questionUuid) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallPrimaryBundleShort1ScreenArgs {
            bundle.classLoader = PaywallPrimaryBundleShort1ScreenArgs::class.java.classLoader
            return PaywallPrimaryBundleShort1ScreenArgs(
                questionUuid = if (bundle.containsKey("questionUuid")) bundle.getString("questionUuid") else null
            )
        }
    }
}
