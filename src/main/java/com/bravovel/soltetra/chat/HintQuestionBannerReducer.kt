/*
 * Moves bannerState to HINT_QUESTION and leaves every other field unchanged, including
 * bannerQuestionShowed.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.banner.BannerState

object HintQuestionBannerReducer : (ChatState) -> ChatState {
    override fun invoke(state: ChatState): ChatState {
        return state.copy(
            bannerState = BannerState.HINT_QUESTION
        )
    }
}
