/*
 * Lazily builds the log text announcing that buying the given store product starts.
 */
package com.bravovel.soltetra.subscriptions.paywall

internal class BuyProductStartMessage(private val storeProductId: String) : () -> String {
    override fun invoke(): String {
        return "Start buying $storeProductId"
    }
}
