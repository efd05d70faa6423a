/*
 * Puts the banner back to DEFAULT state and clears the question-shown flag.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.banner.BannerState

val resetBannerStateReducer: (ChatState) -> ChatState = {
    it.copy(bannerState = BannerState.DEFAULT, bannerQuestionShowed = false)
}
