package com.bravovel.soltetra.subscriptions.paywall

/**
 * Supplies the fixed continue-pressed log text only when invoked.
 */
private object ContinuePressedLogMessage : () -> String {
        override fun invoke(): String = "continue pressed"
}
