/*
 * Acts as a two-argument function that passes the chat state and the async ask result to the view
 * model's handleAskResult and returns what it returns.
 */
package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Async
import com.bravovel.soltetra.question.QuestionService

internal class ChatViewModelResentQuestion2(
    private val viewModel: ChatViewModel
) : Function2<ChatState, Async<QuestionService.QuestionAskState>, Any> by { state, askState ->
        viewModel.handleAskResult(state, askState)
    }
