package com.bravovel.soltetra.questionpacks.paywall

/**
 * The bundle paywall in its secondary form (destination PaywallSecondaryBundleShort1): cancelling
 * it ends the paywall flow instead of opening another paywall.
 */
class PaywallSecondaryBundleShort1Screen : PaywallPrimaryBundleShort1Screen() {
    override val isPrimary: Boolean = false
}
