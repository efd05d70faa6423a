package com.bravovel.soltetra.subscriptions.paywall

import com.bravovel.soltetra.server.PaywallScreen

/**
 * Blank texts become null, and missing or non-positive scales fall back to 1f, so 0f or -2f gives
 * 1f.
 */
private class PaywallScreenStateUpdate(private val screen: PaywallScreen?) : (PaywallState) -> PaywallState {
    override fun invoke(state: PaywallState): PaywallState {
        return state.copy(
            headerText = screen?.header?.takeIf { it.isNotBlank() },
            buttonText = screen?.buttonName?.takeIf(String::isNotBlank),
            buttonFontSizeScale = screen?.buttonFontSizeScale?.takeIf { it > 0f } ?: 1f,
            buttonHeightScale = screen?.buttonHeightScale?.takeIf { it > 0f } ?: 1f
        )
    }
}
