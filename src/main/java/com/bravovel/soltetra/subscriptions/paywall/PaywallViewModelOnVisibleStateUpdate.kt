package com.bravovel.soltetra.subscriptions.paywall

class PaywallViewModelOnVisibleStateUpdate(
    private val capturedState: PaywallState,
    private val subscriptionId: Int,
) : Function1<PaywallState, PaywallState> {
    override fun invoke(state: PaywallState): PaywallState {
        return state.copy(
            readIds = setOf(*capturedState.readIds.toTypedArray(), subscriptionId),
        )
    }
}
