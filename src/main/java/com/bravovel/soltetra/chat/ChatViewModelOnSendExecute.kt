/*
 * Reducer for the send flow that hands the current state and each Async update of the ask to
 * handleAskResult, whose return becomes the new chat state.
 */
package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Async
import com.bravovel.soltetra.question.QuestionService

class ChatViewModelOnSendExecute(private val viewModel: ChatViewModel) :
    Function2<ChatState, Async<QuestionService.QuestionAskState>, ChatState> {
    override fun invoke(
        state: ChatState,
        d: Async<QuestionService.QuestionAskState>
    ): ChatState {
        return viewModel.handleAskResult(state, d)
    }
}
