package com.bravovel.soltetra.chat

/**
 * Success and failure are reported through the two callbacks, each holding messageId.
 */
suspend fun ChatViewModel.onScoreMessage(messageId: String, score: Int) {
    log.info(ChatViewModelOnScoreMessageLog(messageId, score))
    chatService.scoreMessage(
        messageId, score,
        ChatViewModelOnScoreMessageCallback(this, messageId),
        ChatViewModelOnScoreMessageErrorCallback(this, messageId),
    )
}
