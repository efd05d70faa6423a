package com.bravovel.soltetra.subscriptions.paywall

class PaywallViewModelOnVisibleSubscriptionLog(
    private val subscriptionId: Int,
) : Function0<String> {
    /**
     * The message is built only when invoked, not when constructed.
     */
    override fun invoke(): String {
        return "Read paywall subscription $subscriptionId"
    }
}
