/*
 * Opens a paywall for a purchase scheme mode, with an optional question uuid passed along.
 */
package com.bravovel.soltetra.nextactions

import com.bravovel.soltetra.server.ApplicationSettings

interface PaywallNavigator {

    fun navigateToPaywall(
        purchaseSchemeMode: ApplicationSettings.PurchaseSchemeMode,
        questionUuid: String?,
    )
}
