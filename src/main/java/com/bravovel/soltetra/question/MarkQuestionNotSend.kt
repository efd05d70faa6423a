/*
 * Turns one pending question into a finished chat message. It loads the stored user message and
 * takes the unasked reason from the override, or else derives it from the status ordinal. It then
 * saves a NOT_PAID or NOT_SEND chat Question, removes the pending entry and records an unasked
 * entry. If no user message is found, it only logs a warning and returns.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.chat.Question
import com.bravovel.soltetra.server.UnaskedQuestion.UnaskedReason
import java.util.UUID

suspend fun QuestionServiceImpl.convertToNotSendMessage(
   quid: UUID,
   unaskedReasonOverride: UnaskedReason? = null,
   reasonDescription: String? = null
) {
   val userMessage = questionDao.findUserMessage(quid)
   if (userMessage == null) {
      log.warn(CantMarkNotSendLog(quid))
      return
   }

   // Mapping follows the declaration order of PendingQuestion.Status
   val unaskedReason = unaskedReasonOverride ?: when (userMessage.status.ordinal) {
      // Example: ordinal 7 maps to UNPAID_QUESTION unless an override is passed; any ordinal above
      // 8 throws NoWhenBranchMatchedException.
      0 -> UnaskedReason.NO_INTERNET_CONNECTION
      1 -> UnaskedReason.NO_INTERNET_CONNECTION
      2 -> UnaskedReason.CANCELLED_BY_USER
      3 -> UnaskedReason.CANCELLED_BY_USER
      4 -> UnaskedReason.CANCELLED_BY_USER
      5, 7 -> UnaskedReason.UNPAID_QUESTION
      6 -> UnaskedReason.NO_INTERNET_CONNECTION
      8 -> UnaskedReason.CANCELLED_BY_USER
      else -> throw NoWhenBranchMatchedException()
   }
   // UNPAID_QUESTION is the only reason that yields NOT_PAID; every other reason yields NOT_SEND.
   val unpaid = unaskedReason == UnaskedReason.UNPAID_QUESTION
   val notSendFromBuyingError = Question(
      quid.toString(),
      userMessage.text,
      userMessage.askTime,
      quid.toString(),
      status = if (unpaid) Question.Status.NOT_PAID else Question.Status.NOT_SEND
   )
   // If this save throws, the pending entry below is left in place.
   chatDao.save(notSendFromBuyingError)
   questionDao.removePendings(setOf(quid.toString()))
   createUnAsked(quid, userMessage.text, unaskedReason, reasonDescription)
}
