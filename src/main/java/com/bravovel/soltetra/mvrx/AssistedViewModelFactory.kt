/*
 * Builds a Mavericks view model directly from a given state object.
 */
package com.bravovel.soltetra.mvrx

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel

interface AssistedViewModelFactory<out VM : MavericksViewModel<S>, S : MavericksState> {
    fun create(state: S): VM
}
