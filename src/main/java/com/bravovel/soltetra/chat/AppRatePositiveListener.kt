package com.bravovel.soltetra.chat

import android.content.DialogInterface

class AppRatePositiveListener(
    private val fragment: ChatFragment,
    private val event: ChatOneOffEvent
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        with(fragment) {
            // The rating is recorded with needSendToServer = true before the market link opens
            // for the review.
            viewModel.onAppRate(
                messageId = (event as AppRateRequest).messageId,
                needSendToServer = true
            )
            openMarketLink(ReviewMarketLinkErrorHandler(fragment))
        }
    }
}
