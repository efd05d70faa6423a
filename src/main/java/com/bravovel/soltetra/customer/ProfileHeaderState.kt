/*
 * Sets the profile header from a loaded paywall, storing null when there is no profile screen, no
 * header, or a blank header.
 */
package com.bravovel.soltetra.customer

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.bravovel.soltetra.server.Paywall

/**
 * Update state
 */
internal object ProfileHeaderState : (ProfileState, Async<Paywall>) -> ProfileState {
    override fun invoke(state: ProfileState, async: Async<Paywall>) =
        if (async is Success) {
            state.copy(
                header = async.invoke().profileScreen?.header?.takeIf(String::isNotBlank)
            )
        } else {
            state
        }
}
