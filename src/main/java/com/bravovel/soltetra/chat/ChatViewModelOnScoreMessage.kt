package com.bravovel.soltetra.chat

/**
 * A high score leads to the app-rate request, a low one to the feedback request; the service
 * decides which, and calls the matching one with the message id.
 */
suspend fun ChatViewModel.onScoreMessage(messageId: String, score: Int) {
    log.info(MessageScoreLogMessage(messageId, score))
    chatService.scoreMessage(
        messageId, score,
        { requestAppRate(messageId) },
        { metadata -> requestFeedback(messageId, metadata) },
    )
}
