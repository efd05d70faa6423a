/*
 * Folds a loaded email suggestion into the profile state, storing the suggested address or
 * clearing it when there is none.
 */
package com.bravovel.soltetra.customer

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.bravovel.soltetra.customersupport.EmailSuggestion

/**
 * Update state
 */
internal object EmailSuggestionState : (ProfileState, Async<EmailSuggestion>) -> ProfileState {
    override fun invoke(state: ProfileState, async: Async<EmailSuggestion>) =
        if (async is Success) {
            when (val suggestion = async.invoke()) {
                is EmailSuggestion.NoSuggestion -> state.copy(
                    emailSuggestion = null
                )
                is EmailSuggestion.Suggested -> state.copy(
                    emailSuggestion = suggestion.email
                )
            }
        } else {
            // Loading, failed and uninitialized results keep the previous suggestion.
            state
        }
}
