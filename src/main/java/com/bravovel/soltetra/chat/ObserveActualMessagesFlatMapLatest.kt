/*
 * For one DAO snapshot, hides the trailing messages that are still to come until they are due. The
 * look-after time is the later of the server-shifted now and the last seen message time. Messages
 * past it are removed unless they are questions, and observeDelayedMessages restarts the
 * observation when the earliest one is due.
 */
package com.bravovel.soltetra.chat

import java.time.Instant
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

internal suspend fun ChatServiceImpl.flatMapActualMessages(
  starter: MutableSharedFlow<Boolean>,
  collector: FlowCollector<List<ChatMessage>>,
  chatMessages: ArrayList<ChatMessage>
) {
  // messages posted after the later of the server time and the last seen message count as delayed
  val now = timeSynchronization.applyServerTimeOffsetTo(Instant.now())
  val messageTimestampToLookAfter = Instant.ofEpochMilli(
    maxOf(now.toEpochMilli(), latestSeenMessageInfo.messageTimestamp.toEpochMilli())
  )
  val messageTimestampToLookAfterMilli = messageTimestampToLookAfter.toEpochMilli()

  var firstDelayedQuestionMessage: ChatMessage? = null
  // Walks from the end of the list. The first message not past the look-after time stops the walk
  // and may advance the last seen time. If the earliest message past it is a Question, nothing is
  // held back.
  for (message in chatMessages.asReversed()) {
    if (message.postTimestamp.isAfter(messageTimestampToLookAfter)) {
      firstDelayedQuestionMessage = if (message !is Question) message else null
    } else {
      if (message.postTimestamp.isAfter(latestSeenMessageInfo.messageTimestamp)) {
        latestSeenMessageInfo.messageTimestamp = message.postTimestamp
      }
      break
    }
  }

  val delayedAfter = if (firstDelayedQuestionMessage != null) {
    // Example: look-after time 10000 ms and the earliest held message at 12500 ms give a delay of
    // 2500 ms.
    firstDelayedQuestionMessage.postTimestamp.toEpochMilli() - messageTimestampToLookAfterMilli
  } else {
    Long.MAX_VALUE
  }

  firstDelayedQuestionMessage?.let { unseenMessage ->
    val firstDelayedQuestionMessageIndex = chatMessages.indexOf(unseenMessage)
    if (firstDelayedQuestionMessageIndex in chatMessages.indices) {
      // Removes from the end so that earlier indices stay valid; questions are kept.
      for (index in chatMessages.lastIndex downTo firstDelayedQuestionMessageIndex) {
        if (index in chatMessages.indices && chatMessages[index] !is Question) {
          log.debug(RemoveMessageFromListLog(index))
          chatMessages.removeAt(index)
        }
      }

    }
    log.info(PlanTimerLog(delayedAfter))
  }

  collector.emitAll(
    merge(
      flowOf(chatMessages),
      observeDelayedMessages(delayedAfter, starter, chatMessages)
    )
  )
}
