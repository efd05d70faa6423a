/*
 * Sets bannerState to TRANSITION and leaves all other chat state fields unchanged.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.banner.BannerState

val transitionBannerReducer: (ChatState) -> ChatState = {
    it.copy(bannerState = BannerState.TRANSITION)
}
