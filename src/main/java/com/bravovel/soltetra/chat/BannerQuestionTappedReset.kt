/*
 * Clears the tapped banner's question and id, and keeps every other ChatState field as it is.
 */
package com.bravovel.soltetra.chat

internal object BannerQuestionTappedReset: (ChatState) -> ChatState {
    override fun invoke(state: ChatState): ChatState {
        return state.copy(bannerQuestion = null, bannerId = null)
    }
}
