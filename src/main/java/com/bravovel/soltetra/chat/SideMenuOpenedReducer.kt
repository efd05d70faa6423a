package com.bravovel.soltetra.chat

/**
 * Reducer copying state with only sideMenuOpened replaced by the captured flag.
 */
internal class SideMenuOpenedReducer(
    private val sideMenuOpened: Boolean
) : Function1<ChatState, ChatState> by { state ->
        state.copy(sideMenuOpened = sideMenuOpened)
    }
