/*
 * Reducer that keeps the chat state unchanged after the overlay update.
 */
package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Async

val ChatViewModelOnShowDarkOverlayExecute = { state: ChatState, d: Async<Unit> ->
    state
}
