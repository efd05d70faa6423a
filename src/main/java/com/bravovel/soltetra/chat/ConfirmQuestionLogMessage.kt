/*
 * Lazily builds the log line for confirming a question for payment, naming the question uuid, the
 * confirmation action and the astrologer, which prints as null when absent.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.question.ChosenAstrologer
import com.bravovel.soltetra.question.ConfirmationAction
import java.util.UUID

class ConfirmQuestionLogMessage(
    private val uuid: UUID,
    private val confirmationAction: ConfirmationAction,
    private val chosenAstrologer: ChosenAstrologer?
) : () -> String {
    override fun invoke(): String {
        return "Confirm question '$uuid' for pay. Action $confirmationAction. Astrologer = $chosenAstrologer"
    }
}
