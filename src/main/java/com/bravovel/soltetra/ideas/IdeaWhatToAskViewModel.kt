/*
 * A Mavericks view model for the ideas question screen, which holds an injected
 * IdeasWhatToAskService.
 */
package com.bravovel.soltetra.ideas

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class IdeaWhatToAskViewModel @AssistedInject constructor(
    @Assisted initialState: IdeaWhatToAskState,
    val ideasWhatToAskService: IdeasWhatToAskService,
) : MavericksViewModel<IdeaWhatToAskState>(initialState) {

    /**
     * This companion lets Mavericks obtain instances through Hilt, which supplies the service
     * while Mavericks passes the initial state as the assisted argument.
     */
    companion object : MavericksViewModelFactory<IdeaWhatToAskViewModel, IdeaWhatToAskState> by HiltMavericksViewModelFactory(
        IdeaWhatToAskViewModel::class.java
    )
}
