/*
 * Returns a state copy whose first new message id is the given unread id.
 */
package com.bravovel.soltetra.chat

internal class FirstUnreadReducer(
    private val firstUnreadMessageId: String,
): (ChatState) -> ChatState {
    override fun invoke(state: ChatState): ChatState {
        return state.copy(firstNewMessageId = firstUnreadMessageId)
    }
}
