package com.bravovel.soltetra.subscriptions.paywall

/**
 * Supplies the fixed close log text only when invoked.
 */
private object CloseLogMessage : () -> String {
        override fun invoke(): String = "Close"
    }
