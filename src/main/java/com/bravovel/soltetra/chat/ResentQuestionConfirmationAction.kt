package com.bravovel.soltetra.chat

internal class ResentQuestionConfirmationAction(
    private val viewModel: ChatViewModel,
    private val messageId: String,
) : (ChatState) -> Unit {
    override fun invoke(state: ChatState) {
        // Resend requests are ignored while an ask is in progress.
        if (state.isAskInProgress) {
            viewModel.log.debug(ResentQuestionIgnoredMessage(messageId))
            return
        }
        (state.messages.firstOrNull { it.id == messageId } as? Question)?.let { questionMessage ->
            if (questionMessage.status.isFailed) {
                // Only a failed question triggers a confirmation event; unknown ids and
                // non-questions do nothing.
                viewModel.log.debug("Request confirmation for resent question ${questionMessage.status} $messageId")
                val confirmationEvent = ResentQuestionConfirmation(messageId)
                viewModel.oneOffEvents.publish(confirmationEvent)
            }
        }
    }
}
