/*
 * A state reducer that accepts any async result and returns the state unchanged.
 */
package com.bravovel.soltetra.customer

import com.airbnb.mvrx.Async

/**
 * Update state
 */
internal object IgnoreAsyncState : (ProfileState, Async<Any?>) -> ProfileState {
    override fun invoke(state: ProfileState, async: Async<Any?>) = state
}
