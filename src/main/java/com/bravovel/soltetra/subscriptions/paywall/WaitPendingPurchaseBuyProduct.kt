/*
 * Constant log text, formatted on invoke, for waiting until pending purchase processing completes.
 */
package com.bravovel.soltetra.subscriptions.paywall

internal object WaitPendingPurchaseBuyProduct : () -> String {
    override fun invoke(): String {
        return "Wait pending purchase processing complete"
    }
}
