/*
 * Returns the profile state unchanged, whatever the Async outcome.
 */
package com.bravovel.soltetra.customer

import com.airbnb.mvrx.Async

internal val onDoneReducer = { state: ProfileState, _: Async<Unit> ->
    state
}
