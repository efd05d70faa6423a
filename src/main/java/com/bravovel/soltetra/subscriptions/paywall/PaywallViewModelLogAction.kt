package com.bravovel.soltetra.subscriptions.paywall

/**
 * A no-op action: calling it does nothing and returns Unit.
 */
internal object PaywallViewModelLogAction : () -> Unit {
    override fun invoke() = Unit
}
