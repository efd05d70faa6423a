package com.bravovel.soltetra.customer

import com.airbnb.mvrx.Async

// Leaves the state unchanged whatever the async result is.
internal object ChangeBirthTimeReducer : (ProfileState, Async<*>) -> ProfileState {
    /**
     * Returns the same instance, so the profile state is not replaced.
     */
    override fun invoke(state: ProfileState, oldAsync: Async<*>) = state
}
