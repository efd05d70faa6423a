package com.bravovel.soltetra.subscriptions.paywall

class PaywallViewModelShowFooterDivider1(
    private val showFooterDivider: Boolean,
) : Function1<PaywallState, PaywallState> {
    override fun invoke(state: PaywallState): PaywallState {
        // Only showFooterDivider changes; every other field is kept.
        return state.copy(
            showFooterDivider = showFooterDivider,
        )
    }
}
