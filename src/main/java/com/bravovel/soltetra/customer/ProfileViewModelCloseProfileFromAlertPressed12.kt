/*
 * Reducer for the delayed close job that ignores the async result and returns the state unchanged.
 */
package com.bravovel.soltetra.customer

import com.airbnb.mvrx.Async
import kotlin.jvm.internal.Lambda

object ProfileViewModelCloseProfileFromAlertPressed12 : Lambda<ProfileState>(2), Function2<ProfileState, Async<*>, ProfileState> {
    override fun invoke(state: ProfileState, async: Async<*>): ProfileState {
        return state
    }
}
