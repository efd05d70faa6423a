/*
 * Implements the tracker interface with empty bodies, so every event call returns immediately and
 * nothing is sent or recorded.
 */
package com.bravovel.soltetra.appsflyerimpl

import com.bravovel.soltetra.appsflyer.AppsFlyerTracker

class NoOpAppsFlyerTracker : AppsFlyerTracker {
    override fun trackSubscription(productId: String, price: Double, currency: String) {
        // NO-OP
    }

    override fun trackInAppPurchase(productId: String, price: Double, currency: String) {
        // NO-OP
    }

    override fun trackFirstProfileComplete() {
        // NO-OP
    }
}
