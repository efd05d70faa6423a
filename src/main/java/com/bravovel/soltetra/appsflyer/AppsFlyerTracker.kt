/*
 * Declares the analytics events reported: subscription and in-app purchases with price and
 * currency, plus first profile completion.
 */
package com.bravovel.soltetra.appsflyer

interface AppsFlyerTracker {

    fun trackSubscription(
        productId: String,
        price: Double,
        currency: String,
    )

    fun trackInAppPurchase(
        productId: String,
        price: Double,
        currency: String,
    )

    fun trackFirstProfileComplete()
}
