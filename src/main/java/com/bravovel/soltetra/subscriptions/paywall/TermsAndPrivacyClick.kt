/*
 * Wraps a no-argument callback in a click-handler class whose invoke just calls it.
 */
package com.bravovel.soltetra.subscriptions.paywall

internal class TermsAndPrivacyClick(
    private val termsAndPrivacyClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        termsAndPrivacyClick()
    }
}
