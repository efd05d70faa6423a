/*
 * Navigation listener that runs on every destination change. It reads the promocode query
 * parameter from the deep-link intent that Navigation stores in arguments. When the parameter is
 * present, it applies the code through PromoCodeService in appScope. It never checks which
 * destination was reached, so any deep-linked destination carrying the parameter triggers it.
 */
package com.bravovel.soltetra.deeplink

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.promocode.PromoCodeService
import kotlinx.coroutines.launch

class PromoCodeDestinationListener(
    private val appScope: AppScope,
    private val module: DeepLinkModule,
    private val promoCodeService: PromoCodeService
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val promoCode = extractPromoCodeFromDeepLink(arguments)
        if (promoCode != null) {
            module.log.info { "Handle deep link with promoCode" }
            // Launched in appScope so the callback itself returns without waiting for the suspend
            // call.
            appScope.launch {
                promoCodeService.applyPromoCode(promoCode, true)
            }
        }
    }

    private fun extractPromoCodeFromDeepLink(arguments: Bundle?): String? {
        val deepLinkIntent = if (arguments != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("android-support-nav:controller:deepLinkIntent", Intent::class.java)
            } else {
                arguments.getParcelable<Parcelable>("android-support-nav:controller:deepLinkIntent") as? Intent
            }
        } else {
            null
        }
        // Example: intent data ending in ?promocode=ABC yields ABC. A missing intent, missing data
        // or missing parameter yields null, and nothing is applied.
        return deepLinkIntent?.data?.getQueryParameter("promocode")
    }

}
