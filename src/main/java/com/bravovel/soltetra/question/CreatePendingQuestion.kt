/*
 * Turns initial ask data into a pending question, saves it with status
 * AWAIT_SERVER_INITIAL_ASK_RESPONSE and returns it. Text data takes the service's current quid. Id
 * data reuses a stored Question's text; that chat message is removed when its id equals its quid,
 * and marked deleted otherwise.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.chat.Question
import com.bravovel.soltetra.question.QuestionServiceImpl.InitialMessageData
import java.time.Instant
import java.util.UUID

suspend fun QuestionServiceImpl.createPendingQuestion(data: InitialMessageData): PendingQuestion {
  // This server-offset time is both the ask time and the deletion stamp below.
  val askTime = timeSynchronization.applyServerTimeOffsetTo(Instant.now())

  val (text, quid) = when (data) {
    is InitialMessageData.Text -> {
      val quid = currentQuid
      // Replace the taken quid so the next ask gets a fresh one.
      currentQuid = UUID.randomUUID()
      data.text to quid
    }
    is InitialMessageData.Id -> {
      val messageId = requireNotNull(data.id)
      val chatMessage = chatDao.findChatMessageById(messageId)
      require(chatMessage is Question) { "No question with id ${data.id}" }

      val quid: UUID
      if (chatMessage.id == chatMessage.quid) {
        //The message id is its quid: reuse it
        chatDao.removeMessages(setOf(messageId))
        quid = UUID.fromString(chatMessage.quid)
      } else {
        chatDao.markDeleted(messageId, deleteDate = askTime)
        quid = currentQuid
        currentQuid = UUID.randomUUID()
      }

      chatMessage.text to quid
    }
  }

  val pendingQuestion = PendingQuestion(
    quid = quid,
    text = text,
    askTime = askTime,
    status = PendingQuestion.Status.AWAIT_SERVER_INITIAL_ASK_RESPONSE,
    null
  )

  questionDao.addOrUpdate(pendingQuestion)

  log.debug { "Create $pendingQuestion" }

  return pendingQuestion
}
