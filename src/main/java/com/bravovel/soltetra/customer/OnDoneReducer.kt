package com.bravovel.soltetra.customer

import com.airbnb.mvrx.Async

/**
 * Ignores the async result and returns the state untouched.
 */
private val onDoneReducer = { state: ProfileState, _: Async<Unit> ->
    state
}
