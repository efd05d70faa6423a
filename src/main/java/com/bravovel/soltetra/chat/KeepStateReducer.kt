/*
 * Ignores the async result and returns the given chat state unchanged.
 */
package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Async

val keepStateReducer: (ChatState, Async<Any>) -> ChatState = { state, _ -> state }
