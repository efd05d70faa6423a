/*
 * Constant log text, formatted on invoke, reporting that an expected secondary paywall never
 * opened.
 */
package com.bravovel.soltetra.subscriptions.paywall

internal object PaywallNotOpenedMessage : () -> String {
    override fun invoke(): String {
        return "Expected to open secondary paywall but this was not happen. Mark paywall flow as interrupted."
    }
}
