/*
 * Deletes a question the server rejected by dropping both its pending record and its chat message
 * under the same quid.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.server.AskQuestionResult

class ComposeNetworkRemoval(
    private val quidFromRejectedEvent: AskQuestionResult,
    private val service: QuestionServiceImpl
) {
    suspend fun remove() {
        service.questionDao.removePendings(setOf(quidFromRejectedEvent.quid))
        service.chatDao.removeMessages(setOf(quidFromRejectedEvent.quid))
    }
}
