/*
 * Forwards chat messages from the DAO to the collector while holding back messages dated after the
 * moment each list arrives. When a list holds future messages, they are dropped and the remaining
 * list is emitted once the earliest of them comes due, with starter signalled first.
 * transformLatest cancels that pending wait whenever the DAO emits a newer list.
 */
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
    chatDao.findChatMessages()
        .transformLatest { chatMessages ->
            val now = Instant.now()
            val actualMessages = chatMessages.toMutableList()
            // The index is used only for logging; -1 means nothing is future-dated, so the list
            // passes through unchanged.
            val indexForRemove = actualMessages.indexOfFirst { it.date.isAfter(now) }
            if (indexForRemove < 0) {
                emit(actualMessages)
                return@transformLatest
            }

            // Messages dated in the future stay hidden until their time has come
            log.debug(RemoveMessageFromListLog(indexForRemove))
            // At least one future message exists at this point, so minOf cannot throw on an empty
            // list.
            val nearestDate = actualMessages.filter { it.date.isAfter(now) }.minOf { it.date }
            actualMessages.removeAll { it.date.isAfter(now) }
            // For example, a message dated 5 seconds after now gives a delay of 5000.
            val delayForNearestMessage = Duration.between(now, nearestDate).toMillis()
            log.debug(PlanTimerLog(delayForNearestMessage))

            // The list without the held-back messages is emitted only after the delay ends.
            emitChatMessagesAfterDelay(delayForNearestMessage, starter, actualMessages)
        }
        .also { chat ->
            collector.emitAll(chat)
        }
}
