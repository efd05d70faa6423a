/*
 * Adapts ChatViewModel.handleAskResult into a two-argument function, so it can be passed wherever
 * a state-plus-Async reducer is expected.
 */
package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Async
import com.bravovel.soltetra.question.QuestionService.QuestionAskState

class AskResultReducer(private val viewModel: ChatViewModel) : (ChatState, Async<QuestionAskState>) -> ChatState {
    override fun invoke(state: ChatState, async: Async<QuestionAskState>): ChatState {
        return viewModel.handleAskResult(state, async)
    }
}
