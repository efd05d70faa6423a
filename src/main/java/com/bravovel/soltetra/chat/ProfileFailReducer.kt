/*
 * When the async result succeeds, stores the first profile validation failure from the list in the
 * chat state.
 */
package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.bravovel.soltetra.question.QuestionService

object ProfileFailReducer :
    (ChatState, Async<List<QuestionService.QuestionAskState.Failed.ValidationFail.ProfileFail>>) -> ChatState {
    override fun invoke(
        state: ChatState,
        async: Async<List<QuestionService.QuestionAskState.Failed.ValidationFail.ProfileFail>>
    ) = if (async is Success) {
        // An empty successful list sets profileValidationFail to null, which clears any earlier
        // failure.
        state.copy(
            profileValidationFail = async().firstOrNull()
        )
    } else {
        // Uninitialized, Loading and Fail results return the state untouched.
        state
    }
}
