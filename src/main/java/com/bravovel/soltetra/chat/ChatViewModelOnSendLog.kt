/*
 * Supplies the log message quoting the question that is about to be asked.
 */
package com.bravovel.soltetra.chat

class ChatViewModelOnSendLog(private val questionText: String) :
    Function0<String> {
    override fun invoke(): String {
        return "Initial ask question \"$questionText\""
    }
}
