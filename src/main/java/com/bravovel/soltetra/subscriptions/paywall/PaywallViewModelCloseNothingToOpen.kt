package com.bravovel.soltetra.subscriptions.paywall

/**
 * Returns the same fixed message on every call, as a () -> Any? producer.
 */
internal object PaywallViewModelCloseNothingToOpen : () -> Any? {
    override fun invoke(): String = "Close nothing to open next"
}
