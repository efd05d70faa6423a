package com.bravovel.soltetra.chat

import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
suspend fun ChatServiceImpl.observeActualMessages(
    collector: FlowCollector<List<ChatMessage>>,
    flag: Boolean,
    starter: MutableSharedFlow<Boolean>,
) {
    log.debug { "Started receiving chat messages" }
    // transformLatest cancels a pending delay whenever a new list arrives, so the timer is
    // replanned from that list.
    chatDao.findChatMessages()
        .transformLatest { chatMessages ->
            val now = Instant.now()
            val actualMessages = chatMessages.toMutableList()
            val indexForRemove = actualMessages.indexOfFirst { it.date.isAfter(now) }
            if (indexForRemove < 0) {
                emit(actualMessages)
                return@transformLatest
            }

            // A message dated in the future stays hidden until its time has come
            log.debug(RemoveMessageFromListLog(indexForRemove))
            val delayedMessage = actualMessages.removeAt(indexForRemove)
            // For example, a message dated 1500 ms after now gives a delay of 1500.
            val delayForNearestMessage = Duration.between(now, delayedMessage.date).toMillis()
            log.debug(PlanTimerLog(delayForNearestMessage))

            // The list without the held-back message is emitted only after the delay ends.
            emitChatMessagesAfterDelay(delayForNearestMessage, starter, actualMessages)
        }
        .also { chat ->
            collector.emitAll(chat)
        }
}
