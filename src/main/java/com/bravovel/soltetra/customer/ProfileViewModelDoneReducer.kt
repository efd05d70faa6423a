/*
 * Ignores the Async result and returns the profile state unchanged.
 */
package com.bravovel.soltetra.customer

import com.airbnb.mvrx.Async

internal val profileViewModelDoneReducer = { state: ProfileState, _: Async<Unit> ->
    state
}
