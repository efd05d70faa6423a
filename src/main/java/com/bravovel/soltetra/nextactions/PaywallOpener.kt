package com.bravovel.soltetra.nextactions

import com.bravovel.soltetra.subscriptions.paywall.PaywallContext

/**
 * Opens the paywall that the context picks; false when none could be opened.
 */
interface PaywallOpener {
    fun openPaywall(paywallContext: PaywallContext): Boolean
}
