/*
 * Reducer that leaves the chat state unchanged whatever the share outcome.
 */
package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Async

val ChatViewModelOnShareMessageExecute = { state: ChatState, d: Async<Unit> ->
    state
}
