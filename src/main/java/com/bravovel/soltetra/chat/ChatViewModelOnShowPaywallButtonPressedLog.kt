/*
 * Supplies the fixed log message for a paywall button press.
 */
package com.bravovel.soltetra.chat

object ChatViewModelOnShowPaywallButtonPressedLog :
    Function0<String> {
    override fun invoke(): String {
        return "Paywall button press"
    }
}
