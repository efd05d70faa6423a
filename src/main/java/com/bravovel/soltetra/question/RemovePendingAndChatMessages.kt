/*
 * Deletes the pending question and its chat messages for the quid carried by an ask result, in two
 * separate calls.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.server.AskQuestionResult

class RemovePendingAndChatMessages(
    private val quidFromAskedEvent: AskQuestionResult,
    private val questionService: QuestionServiceImpl,
) {
    suspend operator fun invoke() {
        val set = setOf(quidFromAskedEvent.quid)
        questionService.questionDao.removePendings(set)
        questionService.chatDao.removeMessages(set)
    }
}
