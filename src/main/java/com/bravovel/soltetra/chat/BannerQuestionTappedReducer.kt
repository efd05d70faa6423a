/*
 * Reducer that hands back the same ChatState for every Async outcome, so no field changes.
 */
package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Async

internal object BannerQuestionTappedReducer: (ChatState, Async<Unit>) -> ChatState {
    override fun invoke(state: ChatState, async: Async<Unit>): ChatState {
        return state
    }
}
