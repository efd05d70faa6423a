/*
 * Passes ChatState through untouched, whatever the Async result holds.
 */
package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Async

private object BuyDonationReducer: (ChatState, Async<Unit>) -> ChatState {
    override fun invoke(state: ChatState, async: Async<Unit>): ChatState {
        return state
    }
}
