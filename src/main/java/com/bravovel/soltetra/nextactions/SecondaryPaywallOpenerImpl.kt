/*
 * Opens the secondary paywall only when the context names a secondary mode that has a screen and
 * there are products to offer in it. It returns true exactly when it asked the navigator to
 * navigate, and false otherwise, never null.
 */
package com.bravovel.soltetra.nextactions

import com.bravovel.soltetra.server.ApplicationSettings
import com.bravovel.soltetra.subscriptions.paywall.PaywallContext

class SecondaryPaywallOpenerImpl(private val secondaryPaywallNavigator: PaywallNavigator) : SecondaryPaywallOpener {
    override fun openSecondaryPaywallIfNeeded(
        uuid: String?,
        paywallContext: PaywallContext,
    ): Boolean? {
        val purchaseSchemeSecondaryMode = paywallContext.purchaseSchemeSecondaryMode ?: return false
        // PROFILE_PAYWALL_1 has no secondary screen, so it is refused here rather than reported as
        // opened.
        if (ApplicationSettings.PurchaseSchemeMode.PROFILE_PAYWALL_1 == purchaseSchemeSecondaryMode) {
            return false
        }
        // Bundle modes need bundleProducts and all other modes need secondarySubscriptions; for
        // example, BUNDLE_SHORT_1 with empty bundleProducts returns false even when subscriptions
        // exist.
        if (purchaseSchemeSecondaryMode.isBundle) {
            if (paywallContext.bundleProducts.isNotEmpty()) {
                secondaryPaywallNavigator.navigateToPaywall(purchaseSchemeSecondaryMode, uuid)
                return true
            }
        } else {
            if (paywallContext.secondarySubscriptions.isNotEmpty()) {
                secondaryPaywallNavigator.navigateToPaywall(purchaseSchemeSecondaryMode, uuid)
                return true
            }
        }
        return false
    }
}
