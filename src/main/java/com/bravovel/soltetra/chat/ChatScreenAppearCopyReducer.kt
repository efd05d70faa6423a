/*
 * Marks the chat screen as visible and records that its appear handler has run.
 */
package com.bravovel.soltetra.chat

internal object ChatScreenAppearCopyReducer: (ChatState) -> ChatState {
    override fun invoke(state: ChatState): ChatState {
        return state.copy(isChatScreenVisible = true, onChatScreenAppearExecuted = true)
    }
}
