package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Async

/**
 * Reducer that keeps the state unchanged for every Async result, including failures.
 */
internal val MessageLanguageChangedReducer = { state: ChatState, _: Async<Unit> -> state }
