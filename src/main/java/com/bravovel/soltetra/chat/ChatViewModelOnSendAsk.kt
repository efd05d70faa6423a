/*
 * Asks the question service with the text. A failure is logged and published as UnknownError, and
 * a success runs the ask side effects.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.question.QuestionService

suspend fun ChatViewModel.onSendAsk(questionText: String): QuestionService.QuestionAskState {
    val result = try {
        questionService.ask(questionText).let { Result.success(it) }
    } catch (e: Throwable) {
        Result.failure<QuestionService.QuestionAskState>(e)
    }
    result.exceptionOrNull()?.also { error ->
        log.warn(error, ChatViewModelHandleAskError)
        oneOffEvents.publish(UnknownError)
    }
    if (result.isSuccess) {
        handleAskSideEffects(result.getOrThrow())
    }
    // Rethrows a caught error, so the reducer receives a failed result.
    return result.getOrThrow()
}
