/*
 * Builds a log line from the view model's bannerShowTime, read on each invocation.
 */
package com.bravovel.soltetra.chat

class BannerShowTimeLogMessage(val viewModel: ChatViewModel) : () -> String {
    override fun invoke(): String {
        return "bannerShowTime = ${viewModel.bannerShowTime}"
    }
}
