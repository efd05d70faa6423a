/*
 * Reducer that receives a profile state and an async result and returns the state untouched.
 */
package com.bravovel.soltetra.customer

import com.airbnb.mvrx.Async
import kotlin.jvm.internal.Lambda

object ProfileViewModelCtaButtonPressed2 : Lambda<ProfileState>(2), Function2<ProfileState, Async<*>, ProfileState> {
    override fun invoke(state: ProfileState, async: Async<*>): ProfileState {
        return state
    }
}
