/*
 * Reducer that takes a profile state and an async result and leaves the state exactly as it was.
 */
package com.bravovel.soltetra.customer

import com.airbnb.mvrx.Async
import kotlin.jvm.internal.Lambda

object ProfileViewModelCloseProfileFromAlertPressed2 : Lambda<ProfileState>(2), Function2<ProfileState, Async<*>, ProfileState> {
    override fun invoke(state: ProfileState, async: Async<*>): ProfileState {
        return state
    }
}
