/*
 * Lazily formats a log line recording that an Async ask result was handled as a side effect.
 */
package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Async
import com.bravovel.soltetra.question.QuestionService.QuestionAskState

class AskResultSideEffectMessage(private val askResult: Async<QuestionAskState>) : () -> String {
    override fun invoke(): String {
        return "Result handled as side effect $askResult"
    }
}
