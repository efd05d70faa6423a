/*
 * Looks up a pending user message by UUID and, if one exists, saves it as a NOT_PAID chat
 * question, removes it from pendings and records an unasked entry carrying the billing error
 * message.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.chat.Question
import com.bravovel.soltetra.server.UnaskedQuestion

import java.util.UUID

class MarkNotPaidIfNeeded(
    private val impl : QuestionServiceImpl,
    private val uuid: UUID,
    private val error: Throwable
) {
    /**
     * Returns the found question, or null when no message matches the UUID, in which case nothing
     * is written.
     */
    operator suspend fun invoke():PendingQuestion? {
        val buyingQuestion = impl.questionDao.findUserMessage(uuid)
        if (buyingQuestion != null) {
            impl.log.debug(NotPaidLogMessage(buyingQuestion, error))

            // The quid string is passed in both the first and fourth positions.
            val unpaidQuestion = Question(buyingQuestion.quid.toString(), buyingQuestion.text, buyingQuestion.askTime, buyingQuestion.quid.toString(), Question.Status.NOT_PAID)

            impl.chatDao.save(unpaidQuestion)
            impl.questionDao.removePendings(setOf(buyingQuestion.quid.toString()))

            impl.createUnAsked(buyingQuestion.quid, buyingQuestion.text, UnaskedQuestion.UnaskedReason.UNPAID_QUESTION, "Billing error: ${error.message}")
        }
        return buyingQuestion
    }
}
