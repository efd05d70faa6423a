package com.bravovel.soltetra.chat

internal suspend fun ChatViewModel.markVisibleMessageRead(messageId: String) {
    // Only a readable message already carrying a read date skips markRead.
    if (!awaitState().messages.any { it is Readable && it.id == messageId && it.readDate != null }) {
        log.debug { "onVisible $messageId" }
        chatService.markRead(messageId)
    }
}
