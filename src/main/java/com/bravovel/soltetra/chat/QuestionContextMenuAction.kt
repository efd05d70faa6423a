package com.bravovel.soltetra.chat

internal class QuestionContextMenuAction(
    private val viewModel: ChatViewModel,
    private val quid: String,
) : (ChatState) -> Unit {
    override fun invoke(state: ChatState) {
        // While an ask is in progress, no menu is shown for any question.
        if (state.isAskInProgress) {
            viewModel.log.debug(QuestionContextMenuIgnoredMessage(quid))
            return
        }

        // Matched by quid, not message id; the first matching question wins.
        val question = state.messages.firstOrNull { it is Question && it.quid == quid } as? Question

        // An unknown quid shows no menu and logs nothing.
        question?.let { questionMessage ->
            val popupItems =
                when {
                    // A question still sending can be copied or translated, but not deleted or
                    // resent.
                    questionMessage.status == Question.Status.SENDING
                    ->
                        setOf(
                            ShowPopMenu.PopupItem.COPY,
                            ShowPopMenu.PopupItem.TRANSLATE,
                        )
                    // Only failed questions offer resend.
                    questionMessage.status.isFailed
                    ->
                        setOf(
                            ShowPopMenu.PopupItem.COPY,
                            ShowPopMenu.PopupItem.TRANSLATE,
                            ShowPopMenu.PopupItem.DELETE,
                            ShowPopMenu.PopupItem.RESENT,
                        )
                    questionMessage.status == Question.Status.DELIVERED
                    ->
                        if (state.hasBoostProduct) {
                            setOf(
                                ShowPopMenu.PopupItem.BOOST,
                                ShowPopMenu.PopupItem.COPY,
                                ShowPopMenu.PopupItem.TRANSLATE,
                                ShowPopMenu.PopupItem.DELETE,
                            )
                        } else {
                            setOf(
                                ShowPopMenu.PopupItem.COPY,
                                ShowPopMenu.PopupItem.TRANSLATE,
                                ShowPopMenu.PopupItem.DELETE,
                            )
                        }
                    else ->
                        setOf(
                            ShowPopMenu.PopupItem.COPY,
                            ShowPopMenu.PopupItem.TRANSLATE,
                            ShowPopMenu.PopupItem.DELETE,
                        )
                }
            viewModel.oneOffEvents.publish(ShowPopMenu(questionMessage.id, questionMessage.quid, popupItems))
        }
    }
}
