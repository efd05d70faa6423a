/*
 * Reacts to a stream of boolean signals: on a true value it waits, then moves all questions in
 * BUYING_INTERRUPTED back to BUYING inside one transaction. Non-fatal errors are logged, not
 * thrown.
 */
package com.bravovel.soltetra.question

import arrow.core.nonFatalOrThrow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class InterruptedQuestionCollector(private val questionService: QuestionServiceImpl) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False values are ignored, so nothing is read or written.
        if (!value) return
        try {
            // Wait for throttle and pending purchases before restoring interrupted questions to BUYING
            delay(questionService.observeThrottleTime)
            questionService.billingService.waitPendingPurchasesProcessing()
            // The list is read before the transaction opens, so only questions already interrupted
            // at that moment are moved.
            val pendingQuestions = questionService.questionDao.findQuestionsByStatus(PendingQuestion.Status.BUYING_INTERRUPTED)
            questionService.transactionService.withinTransaction {
                pendingQuestions.forEach {
                    questionService.log.info { "Change status back to BUYING after success purchase in interrupted state" }
                    questionService.questionDao.addOrUpdate(it.copy(status = PendingQuestion.Status.BUYING))
                }
            }
        } catch (e: Throwable) {
            // Fatal throwables are rethrown here; the rest fall through to the warning.
            e.nonFatalOrThrow()
            questionService.log.warn(e) { "Moving interrupted question to buying" }
        }
    }
}
