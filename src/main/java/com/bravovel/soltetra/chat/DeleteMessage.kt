package com.bravovel.soltetra.chat

/**
 * Deleting the first new message moves the first-new marker to the next newer message before the
 * service marks it deleted.
 */
internal suspend fun ChatViewModel.deleteMessage(messageId: String, ignoreShowSuccessDeleteMessage: Boolean) {
    log.info("Question $messageId has been cancelled")
    val currentState = awaitState()
    val firstNewMessageId = currentState.firstNewMessageId
    if (messageId == firstNewMessageId) {
        val messages = currentState.messages
        val firstNewMessageIndex = messages.asReversed().indexOfFirst { it.id == messageId }
        // Index 0 (the last message) or -1 (not found) leaves the marker on the deleted id.
        if (firstNewMessageIndex > 0 && firstNewMessageIndex - 1 in messages.indices) {
            setStateOf {
                // the next newer message becomes the first new one
                copy(firstNewMessageId = messages.asReversed()[firstNewMessageIndex - 1].id)
            }
        }
    }
    chatService.markMessageDeleted(messageId)
    if (!ignoreShowSuccessDeleteMessage) {
        oneOffEvents.publish(SuccessDeleted)
    }
}
