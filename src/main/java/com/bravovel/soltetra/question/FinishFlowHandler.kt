/*
 * Applies the end of a paywall flow to stored questions. A fail, cancel or interruption turns each
 * question awaiting an offer into a not-sent message with a reason. A purchase that carries a
 * question id moves that question to sending. Non-fatal errors are logged and swallowed.
 */
package com.bravovel.soltetra.question

import arrow.core.nonFatalOrThrow
import com.bravovel.soltetra.server.UnaskedQuestion
import com.bravovel.soltetra.subscriptions.paywall.PaywallFlowState
import com.bravovel.soltetra.subscriptions.paywall.PaywallFlowState.FinishFlow
import java.util.UUID

/**
 * Handles the end of the paywall flow: questions awaiting an offer become not-sent messages,
 * a purchased question is changed to [PendingQuestion.Status.SENDING].
 */
class FinishFlowHandler(private val service: QuestionServiceImpl) {
    suspend fun handle(flow: PaywallFlowState.FinishFlow) {
        try {
            service.log.info { "$flow" }
            // Any other outcome, including a purchase without a question id, leaves stored
            // questions unchanged.
            if (flow is FinishFlow.Fail || flow == FinishFlow.Cancelled || flow == FinishFlow.Interrupted) {
                // Only a Fail carries a billing error, so for Cancelled this is null.
                val billingError = (flow as? FinishFlow.Fail)?.billingFail?.error
                service.questionDao.findQuestionsByStatus(PendingQuestion.Status.AWAIT_OFFER_SELECT).forEach { q ->
                    val quid = q.quid
                    if (flow is FinishFlow.Interrupted) {
                        service.convertToNotSendMessage(quid, reasonDescription = "Buying interrupted")
                    } else {
                        // If the billing error has a message, the reason is set to unpaid question
                        // and that message becomes the description. Otherwise no override is
                        // passed and the description says the user cancelled.
                        service.convertToNotSendMessage(
                            quid = quid,
                            unaskedReasonOverride = UnaskedQuestion.UnaskedReason.UNPAID_QUESTION.takeIf { billingError?.message != null },
                            reasonDescription = billingError?.message ?: "User cancel purchase offer"
                        )
                    }
                }
            } else if (flow is FinishFlow.PurchasedAndSend && flow.questionUuid != null) {
                // A malformed id makes fromString throw IllegalArgumentException, which the catch
                // below logs.
                val uuid = UUID.fromString(flow.questionUuid)
                service.questionDao.changeStatus(uuid, PendingQuestion.Status.SENDING)
            }
        } catch (e: Throwable) {
            e.nonFatalOrThrow()
            service.log.error(e) { "Something goes wrong observe paywall state" }
        }
    }
}
