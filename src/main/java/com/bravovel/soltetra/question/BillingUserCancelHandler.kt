/*
 * Reacts to a billing cancel from the paywall by turning each question still waiting for an offer
 * into a not-sent message marked as an unpaid question.
 */
package com.bravovel.soltetra.question

import arrow.core.nonFatalOrThrow
import com.bravovel.soltetra.server.UnaskedQuestion
import com.bravovel.soltetra.subscriptions.paywall.PaywallFlowState

/** When user cancel paywall dialog on the chat screen, questions awaiting an offer are converted to not-sent messages */
class BillingUserCancelHandler(private val service: QuestionServiceImpl) {
    suspend fun handle(state: PaywallFlowState.BillingUserCancel) {
        // Cancels made outside the chat screen are ignored, and the waiting questions are left as
        // they are.
        if (!state.buyOnChatScreen) return
        try {
            service.questionDao.findQuestionsByStatus(PendingQuestion.Status.AWAIT_OFFER_SELECT).forEach { q ->
                service.convertToNotSendMessage(
                    quid = q.quid,
                    unaskedReasonOverride = UnaskedQuestion.UnaskedReason.UNPAID_QUESTION,
                    reasonDescription = "Billing error: (1)"
                )
            }
        } catch (e: Throwable) {
            // Fatal throwables are rethrown by Arrow's check. Others are logged and swallowed, so
            // a failure partway through leaves later questions unconverted.
            e.nonFatalOrThrow()
            service.log.error(e) { "Something goes wrong observe paywall state" }
        }
    }
}
