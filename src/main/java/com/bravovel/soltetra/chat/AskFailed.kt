package com.bravovel.soltetra.chat

import com.bravovel.soltetra.question.QuestionService

/**
 * Information that ask has been failed.
 */
data class AskFailed(val failedResult: QuestionService.QuestionAskState.Failed) : ChatOneOffEvent(true)
