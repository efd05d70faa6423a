/*
 * Returns a copy of the chat state with isBannerVisible set to true.
 */
package com.bravovel.soltetra.chat

val bannerFlagOnReducer: (ChatState) -> ChatState = {
    it.copy(isBannerVisible = true)
}
