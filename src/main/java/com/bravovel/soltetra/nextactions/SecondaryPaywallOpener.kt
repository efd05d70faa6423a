/*
 * Contract for opening a secondary paywall on demand, reporting through a Boolean? whether one
 * opened.
 */
package com.bravovel.soltetra.nextactions

import com.bravovel.soltetra.subscriptions.paywall.PaywallContext

interface SecondaryPaywallOpener {
    fun openSecondaryPaywallIfNeeded(uuid: String?, paywallContext: PaywallContext): Boolean?
}
