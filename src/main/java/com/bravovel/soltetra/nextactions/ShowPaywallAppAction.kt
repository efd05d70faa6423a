package com.bravovel.soltetra.nextactions

import com.bravovel.soltetra.server.ApplicationSettings
import com.bravovel.soltetra.server.Paywall

interface ShowPaywallAppAction {
    /**
     * Both arguments default to null, so showPaywall() can be called with no arguments at all.
     * refuseable = false asks for a paywall that cannot be refused (no questions left).
     */
    fun showPaywall(
        mode: ApplicationSettings.PurchaseSchemeMode? = null,
        paywall: Paywall? = null,
        refuseable: Boolean = true,
    )

    operator fun invoke(refuseable: Boolean = true) = showPaywall(refuseable = refuseable)
}
