/*
 * Stores the first loaded banner in the chat state once loading succeeds.
 */
package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.bravovel.soltetra.banner.Banner

object BannersLoadedReducer : (ChatState, Async<List<Banner>>) -> ChatState {
    /**
     * Other async results leave the state unchanged. An empty successful list sets banner to null.
     */
    override fun invoke(state: ChatState, banners: Async<List<Banner>>) = if (banners is Success) {
        state.copy(banner = banners().firstOrNull())
    } else state
}
