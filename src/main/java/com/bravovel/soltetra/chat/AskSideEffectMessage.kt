/*
 * Lazily builds a log message naming the resolved ask state whose side effects are being handled.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.question.QuestionService.QuestionAskState

class AskSideEffectMessage(private val askResult: QuestionAskState) : () -> String {
    override fun invoke(): String {
        return "Handle ask side effect for $askResult"
    }
}
