/*
 * Keeps chat state unchanged for any result of marking messages as read.
 */
package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Async

internal object MarkAllUnreadMessagesAsReadReducer: (ChatState, Async<Unit>) -> ChatState {
    override fun invoke(state: ChatState, async: Async<Unit>): ChatState {
        return state
    }
}
