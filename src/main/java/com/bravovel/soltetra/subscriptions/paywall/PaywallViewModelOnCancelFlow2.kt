package com.bravovel.soltetra.subscriptions.paywall

import com.airbnb.mvrx.Async

/**
 * Reducer that returns the state unchanged, whatever the async result holds.
 */
object PaywallViewModelOnCancelFlow2 : Function2<PaywallState, Async<*>, PaywallState> {
    override fun invoke(state: PaywallState, async: Async<*>): PaywallState {
        return state
    }
}
