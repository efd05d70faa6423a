/*
 * Reducer that ignores the score result and leaves the chat state unchanged.
 */
package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Async

val ChatViewModelOnScoreMessageExecute = { state: ChatState, d: Async<ChatService.ChatScoreResponse> ->
    state
}
