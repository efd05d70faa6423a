/*
 * Returns the state unchanged for any result of a chat button tap.
 */
package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Async

internal object ChatButtonPressedReducer: (ChatState, Async<Unit>) -> ChatState {
    override fun invoke(state: ChatState, async: Async<Unit>): ChatState {
        return state
    }
}
