/*
 * Moves a pending question to AWAIT_SUPPORT_REQUEST, then records it as unasked with reason
 * CANCELLED_BY_USER and its stored text; a missing user message only logs a warning.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.server.UnaskedQuestion

import java.util.UUID

suspend fun QuestionServiceImpl.finishUserAsk(quid: UUID) {
  questionDao.changeStatus(quid, PendingQuestion.Status.AWAIT_SUPPORT_REQUEST)

  val question = questionDao.findUserMessage(quid)

  if (question == null) {
    log.warn(CannotSendUnaskedLogMessage(quid))
  } else {
    createUnAsked(
      quid = quid,
      questionText = question.text,
      reason = UnaskedQuestion.UnaskedReason.CANCELLED_BY_USER,
      details = "The user chose to send details via support"
    )
  }
}
