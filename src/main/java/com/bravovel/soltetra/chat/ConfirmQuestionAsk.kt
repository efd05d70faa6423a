/*
 * Finishes a question ask through the question service, logging the request, publishing
 * UnknownError on failure and running side effects on success.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.question.ChosenAstrologer
import com.bravovel.soltetra.question.ConfirmationAction
import com.bravovel.soltetra.question.QuestionService.QuestionAskState
import java.util.UUID

suspend fun ChatViewModel.confirmQuestionAsk(
    uuid: UUID,
    action: ConfirmationAction,
    astrologer: ChosenAstrologer?
): QuestionAskState {
    log.info(ConfirmQuestionLogMessage(uuid, action, astrologer))
    val askResult = kotlin.runCatching {
        questionService.finishUserAsk(uuid, action, astrologer)
    }
    askResult.exceptionOrNull()?.let {
        log.warn(it, UnhandledAskErrorMessage)
        oneOffEvents.publish(UnknownError)
    }

    if (askResult.isSuccess) {
        handleAskSideEffects(askResult.getOrThrow())
    }
    // On failure this rethrows the captured exception after the event has been published.
    return askResult.getOrThrow()
}
