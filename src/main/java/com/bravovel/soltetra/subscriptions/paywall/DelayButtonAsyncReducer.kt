package com.bravovel.soltetra.subscriptions.paywall

import com.airbnb.mvrx.Async

/**
 * Ignores the delay job's progress; DelayedButtonStateUpdate sets the state instead.
 */
private object DelayButtonAsyncReducer : (PaywallState, Async<Unit>) -> PaywallState {
    override fun invoke(oldState: PaywallState, async: Async<Unit>): PaywallState = oldState
}
