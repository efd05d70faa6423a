/*
 * Asks a question again by message id through questionService. A failure is logged, published as
 * UnknownError and rethrown. A success goes through handleAskSideEffects and is then returned.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.question.QuestionService

internal suspend fun ChatViewModel.resentQuestion1(
    messageId: String
): QuestionService.QuestionAskState {
    log.info { "Resent question $messageId" }
    return runCatching { questionService.askAgain(messageId) }
        .onFailure {
            log.warn(it) { "Question ask failed" }
            oneOffEvents.publish(UnknownError)
        }
        .onSuccess {
            handleAskSideEffects(it)
        }
        .getOrThrow()
}
