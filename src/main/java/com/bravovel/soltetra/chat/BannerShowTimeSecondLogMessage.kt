/*
 * Gives the same bannerShowTime log text, read from the view model on each call.
 */
package com.bravovel.soltetra.chat

class BannerShowTimeSecondLogMessage(val viewModel: ChatViewModel) : () -> String {
    override fun invoke(): String {
        return "bannerShowTime = ${viewModel.bannerShowTime}"
    }
}
