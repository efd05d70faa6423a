/*
 * Lazily builds a log line saying buying this store product starts, formatted when invoked.
 */
package com.bravovel.soltetra.subscriptions.paywall

internal class BuySubscriptionStartMessage(private val storeProductId: String) : () -> String {
    override fun invoke(): String {
        return "Start buying $storeProductId"
    }
}
