/*
 * Returns the state unchanged for any result of the app rate action.
 */
package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Async

internal object OnAppRateReducer: (ChatState, Async<Unit>) -> ChatState {
    override fun invoke(state: ChatState, async: Async<Unit>): ChatState {
        return state
    }
}
