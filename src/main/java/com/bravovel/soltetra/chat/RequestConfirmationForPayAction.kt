/*
 * Handles the user's choice on a pay-confirmation prompt: a support-details choice first publishes
 * a support request, then every choice is forwarded to confirmQuestion with no astrologer.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.question.ConfirmationAction
import com.bravovel.soltetra.question.QuestionService.QuestionAskState
import com.bravovel.soltetra.question.SendDetailsViaSupport

class RequestConfirmationForPayAction(
    private val viewModel: ChatViewModel,
    private val askResult: QuestionAskState
) : (ConfirmationAction) -> Unit {

    override fun invoke(confirmationAction: ConfirmationAction) {
        if (confirmationAction is SendDetailsViaSupport) {
            // The ask result must be RequestConfirmationForPay; any other state makes this cast
            // throw ClassCastException.
            val confirmationForPay = askResult as QuestionAskState.RequestConfirmationForPay
            viewModel.oneOffEvents.publish(SupportRequest(confirmationForPay.uuid.toString(), confirmationForPay.questionMessage))
        }
        viewModel.confirmQuestion(
            (askResult as QuestionAskState.RequestConfirmationForPay).uuid,
            confirmationAction, null
        )
    }
}
