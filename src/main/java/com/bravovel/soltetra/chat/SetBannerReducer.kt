/*
 * Returns the chat state with displayedBanner set to the captured banner. hideBannerReducer clears
 * it again.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.banner.Banner

class SetBannerReducer(val banner: Banner) : (ChatState) -> ChatState {
    override fun invoke(state: ChatState): ChatState {
        return state.copy(
            displayedBanner = banner
        )
    }
}
