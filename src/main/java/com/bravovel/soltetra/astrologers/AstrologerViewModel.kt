/*
 * Mavericks view model for the astrologers list; its state follows
 * AstrologerService.observeActual.
 */
package com.bravovel.soltetra.astrologers

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * "Our astrologers": the list from AstrologerService (synced from the server on each observation).
 */
class AstrologerViewModel @AssistedInject constructor(
    @Assisted initialState: AstrologersState,
    astrologerService: AstrologerService,
) : MavericksViewModel<AstrologersState>(initialState) {

    init {
        // execute wraps each emission in an Async, and it() is null while loading or after a
        // failure. In those cases the current list is kept rather than cleared.
        astrologerService.observeActual().execute { copy(astrologer = it() ?: astrologer) }
    }

    /**
     * Instances come from Hilt's Mavericks factory for this class.
     */
    companion object : MavericksViewModelFactory<AstrologerViewModel, AstrologersState> by HiltMavericksViewModelFactory(AstrologerViewModel::class.java)
}
