/*
 * Stores the sending flag and derives questionsLeft from it.
 */
package com.bravovel.soltetra.chat

class HasSendingMessagesReducer(val hasSendingMessages: Boolean) : (ChatState) -> ChatState {
    override fun invoke(state: ChatState): ChatState {
        // questionsLeft becomes questionsAvailable when the flag is true, so 3 gives 3. When the
        // flag is false it becomes 0.
        return state.copy(
            hasSendingMessages = hasSendingMessages,
            questionsLeft = if (hasSendingMessages) state.questionsAvailable else 0
        )
    }
}
