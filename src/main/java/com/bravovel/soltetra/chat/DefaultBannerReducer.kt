/*
 * Returns the chat state with bannerState set to DEFAULT and bannerQuestionShowed set to false.
 * All other fields are copied unchanged.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.banner.BannerState

object DefaultBannerReducer : (ChatState) -> ChatState {
    override fun invoke(state: ChatState) = state.copy(
        bannerState = BannerState.DEFAULT,
        bannerQuestionShowed = false
    )
}
