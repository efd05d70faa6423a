package com.bravovel.soltetra.subscriptions.paywall

/**
 * Builds the text from the configuration's toString only when invoked.
 */
private class ConfigureLogMessage(private val configuration: PaywallConfiguration) : () -> String {
        override fun invoke(): String = "Configure $configuration"
    }
