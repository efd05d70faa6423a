/*
 * Shared constant log text, formatted only on invoke, for cancelling a paywall without any billing
 * flow.
 */
package com.bravovel.soltetra.subscriptions.paywall

internal object CancelPaywallNoBillingMessage : () -> String {
    override fun invoke(): String {
        return "Cancel paywall due to all paywalls closed and no billing flow was started"
    }
}
