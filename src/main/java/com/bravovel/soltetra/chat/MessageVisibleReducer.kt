package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Async

/**
 * Returns the state unchanged and ignores the async response.
 */
internal class MessageVisibleReducer
    : Function2<ChatState, Async<*>, ChatState> by ({ state, response: Async<*> -> state }) {

    companion object {
        val INSTANCE = MessageVisibleReducer()
    }
}
