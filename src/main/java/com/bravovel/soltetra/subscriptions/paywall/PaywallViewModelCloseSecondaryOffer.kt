package com.bravovel.soltetra.subscriptions.paywall

/**
 * Returns the same fixed message on every call, as a () -> Any? producer.
 */
internal object PaywallViewModelCloseSecondaryOffer : () -> Any? {
    override fun invoke(): String = "Close secondary offer"
}
