/*
 * Fixed lazy log message marking side-effect handling for the paywall case.
 */
package com.bravovel.soltetra.chat

object PaywallSideEffectMessage : () -> String {
    override fun invoke(): String {
        return "Handle ask side effect for paywall"
    }
}
