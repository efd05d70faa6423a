package com.bravovel.soltetra.subscriptions.paywall

/**
 * Supplies the fixed close-by-button log text only when invoked.
 */
private object CloseByButtonLogMessage : () -> String {
        override fun invoke(): String = "Close by button pressed"
    }
