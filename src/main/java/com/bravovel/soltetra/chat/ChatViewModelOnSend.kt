/*
 * Sends the question typed in the chat state: non-blank text is logged and asked asynchronously,
 * and ChatViewModelOnSendExecute folds each outcome into state.
 */
package com.bravovel.soltetra.chat

class ChatViewModelOnSend(private val viewModel: ChatViewModel) :
    Function1<ChatState, Unit> {
    override fun invoke(s: ChatState) {
        val questionText = s.questionText
        // Blank or whitespace-only text is only logged and never asked.
        if (questionText.isNotBlank()) {
            viewModel.log.info(ChatViewModelOnSendLog(questionText))
            with(viewModel) {
                suspend { viewModel.onSendAsk(questionText) }.execute(
                    reducer = ChatViewModelOnSendExecute(viewModel)
                )
            }
        } else {
            viewModel.log.debug("Can't ask question: question is blank.")
        }
    }
}
