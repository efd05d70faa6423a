/*
 * Waits for the given delay, then signals the starter flow to restart message observation, and
 * only then emits the given messages to this collector. The waiting is a suspending delay, so
 * cancelling the caller drops the pending emission.
 */
package com.bravovel.soltetra.chat

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun FlowCollector<List<ChatMessage>>.emitChatMessagesAfterDelay(
    delayForNearestMessage: Long,
    starter: MutableSharedFlow<Boolean>,
    chatMessages: List<ChatMessage>,
) {
    delay(delayForNearestMessage)

    // restart the observation of actual messages
    starter.emit(true)
    emit(chatMessages)
}
