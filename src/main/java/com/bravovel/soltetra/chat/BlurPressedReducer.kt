/*
 * Leaves chat state unchanged whatever the outcome of the blur action.
 */
package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Async

internal object BlurPressedReducer: (ChatState, Async<Unit>) -> ChatState {
    override fun invoke(state: ChatState, async: Async<Unit>): ChatState {
        return state
    }
}
