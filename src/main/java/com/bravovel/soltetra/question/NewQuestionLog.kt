/*
 * Message supplier that logs a newly created pending question in its string form.
 */
package com.bravovel.soltetra.question

internal class NewQuestionLog(val newQuestion: PendingQuestion) : Function0<String> {
    override fun invoke(): String {
        return "New $newQuestion created"
    }
}
