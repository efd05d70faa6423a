/*
 * Builds a lazy log message naming the question text whose ask failed.
 */
package com.bravovel.soltetra.chat

class AskFailedQuestionMessage(private val chatState: ChatState) : () -> String {
    override fun invoke(): String {
        return "Ask failed for question: ${chatState.questionText}"
    }
}
