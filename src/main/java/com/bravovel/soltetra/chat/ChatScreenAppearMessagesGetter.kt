/*
 * Selects the message list from chat state, returning that same list object.
 */
package com.bravovel.soltetra.chat

internal object ChatScreenAppearMessagesGetter: (ChatState) -> List<ChatMessage> {
    override fun invoke(state: ChatState): List<ChatMessage> {
        return state.messages
    }
}
