/*
 * Copies a successful Boolean result into addEntityResult. Any other async result keeps the chat
 * state as it is.
 */
package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

object BooleanResultReducer : (ChatState, Async<Boolean>) -> ChatState {
    override fun invoke(
        state: ChatState,
        async: Async<Boolean>
    ) = if (async is Success) {
        state.copy(
            addEntityResult = async()
        )
    } else {
        // Uninitialized, Loading and Fail results change nothing.
        state
    }
}
