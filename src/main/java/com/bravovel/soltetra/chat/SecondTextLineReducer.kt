/*
 * Copies the banner's second text line into the chat state and marks the banner question as shown.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.banner.Banner

class SecondTextLineReducer(val banner: Banner) : (ChatState) -> ChatState {
    override fun invoke(state: ChatState): ChatState {
        val bannerTextSecondLine = banner.secondTextLine
        // A null secondTextLine is stored as an empty string, so this reducer never stores null.
        return state.copy(
            bannerTextSecondLine = bannerTextSecondLine ?: "",
            bannerQuestionShowed = true
        )
    }
}
