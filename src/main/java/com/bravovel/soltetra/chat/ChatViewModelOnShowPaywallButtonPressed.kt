package com.bravovel.soltetra.chat

class ChatViewModelOnShowPaywallButtonPressed(private val messageId: String) :
    Function1<ChatState, ChatState> {
    override fun invoke(s: ChatState): ChatState {
        // Overwrites any earlier pendingDeleteShowPaywallMessageId with this message id.
        return s.copy(pendingDeleteShowPaywallMessageId = messageId)
    }
}
