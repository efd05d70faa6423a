/*
 * Reducer for the ideas icon request that ignores the Async result and returns the state
 * unchanged.
 */
package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Async

object IdeasIconStateReducer : (ChatState, Async<*>) -> ChatState {
    override fun invoke(state: ChatState, async: Async<*>): ChatState {
        return state
    }
}
