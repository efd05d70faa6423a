/*
 * Reducer for question text: new non-blank text under a profile validation failure publishes
 * AskFailed, and is applied only if the flag allows.
 */
package com.bravovel.soltetra.chat

private class ChatViewModelOnQuestionTextChanged1(
    private val newQuestionText: String,
    private val viewModel: ChatViewModel,
    private val setTextEvenIfNotValidated: Boolean,
) : (ChatState) -> ChatState {
    override fun invoke(state: ChatState): ChatState =
        if (newQuestionText.isNotBlank() && state.questionText != newQuestionText) {
            // A null fail reason falls through to the elvis and applies the text.
            state.profileValidationFail?.let { failReason ->
                viewModel.oneOffEvents.publish(AskFailed(failReason))

                if (setTextEvenIfNotValidated) {
                    state.copy(questionText = newQuestionText)
                } else {
                    state
                }
            } ?: state.copy(questionText = newQuestionText)
        } else {
            // Blank or unchanged text skips validation.
            state.copy(questionText = newQuestionText)
        }
}
