/*
 * Builds a log text for a pending question that could not complete.
 */
package com.bravovel.soltetra.question

class FailToCompleteQuestionMessage(private val pendingQuestion: PendingQuestion) {
    operator fun invoke(): String =
        "Fail to complete question $pendingQuestion, mark it as not send"
}
