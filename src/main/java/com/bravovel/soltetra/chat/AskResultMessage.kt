/*
 * Lazily formats a log line carrying the Async ask result, built only when the message is invoked.
 */
package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Async
import com.bravovel.soltetra.question.QuestionService.QuestionAskState

class AskResultMessage(private val askResult: Async<QuestionAskState>) : () -> String {
    override fun invoke(): String {
        return "Handle ask result $askResult"
    }
}
