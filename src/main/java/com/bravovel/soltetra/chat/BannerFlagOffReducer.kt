/*
 * Returns a copy of the chat state with isBannerVisible set to false.
 */
package com.bravovel.soltetra.chat

val bannerFlagOffReducer: (ChatState) -> ChatState = {
    it.copy(isBannerVisible = false)
}
