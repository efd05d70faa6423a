/*
 * Reducer that clears the pending paywall-message deletion id and leaves the rest of the state
 * unchanged.
 */
package com.bravovel.soltetra.chat

object ClearPendingDeleteReducer : (ChatState) -> ChatState {
    override fun invoke(state: ChatState): ChatState {
        return state.copy(pendingDeleteShowPaywallMessageId = null)
    }

}
