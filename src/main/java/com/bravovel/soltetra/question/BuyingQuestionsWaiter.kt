/*
 * Waits for billing to finish pending purchases, then processes the given pending questions
 * together through the shared service's components.
 */
package com.bravovel.soltetra.question

import kotlinx.coroutines.delay

open class BuyingQuestionsWaiter(
    private val impl: QuestionServiceImpl
) {
    open suspend fun run(pendingQuestions: List<PendingQuestion>) {
        // wait for pending purchases to be processed before handling the buying questions
        impl.log.debug("There is BUYING questions - waiting billing processing.")
        // The throttle delay always runs before the billing wait, even when no purchase is
        // pending.
        delay(impl.observeThrottleTime)
        impl.billingService.waitPendingPurchasesProcessing()
        impl.log.debug("Billing await complete - processing questions.")

        // All questions share one transaction and are processed in list order.
        impl.transactionService.withinTransaction {
            pendingQuestions.forEach { impl.processQuestion(it) }
        }
    }
}
