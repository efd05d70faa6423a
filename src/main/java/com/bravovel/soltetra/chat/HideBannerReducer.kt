/*
 * Clears the displayed banner and marks its question as not shown.
 */
package com.bravovel.soltetra.chat

val hideBannerReducer: (ChatState) -> ChatState = {
    it.copy(displayedBanner = null, bannerQuestionShowed = false)
}
