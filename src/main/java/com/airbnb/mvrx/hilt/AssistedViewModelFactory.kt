package com.airbnb.mvrx.hilt

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel

/**
 * This interface must be implemented by the **AssistedInject** *Factory* for your [MavericksViewModel]
 * to work with [HiltMavericksViewModelFactory]. The type [S] *must* match the type parameter for the
 * [MavericksViewModel] that the Factory creates.
 */
interface AssistedViewModelFactory<VM : MavericksViewModel<S>, S : MavericksState> {
    /**
     * Receives the initial state that the created ViewModel starts from; the returned ViewModel
     * must hold state of the same type S.
     */
    fun create(state: S): VM
}
