/*
 * Loads the customer id on the IO dispatcher and publishes one of two disclose events based on it.
 */
package com.bravovel.soltetra.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BlurPressedAction(
    private val viewModel: ChatViewModel,
): suspend () -> Unit {
    override suspend fun invoke() {
        val loader = BlurCustomerIdLoader(viewModel)
        val customerId = withContext(Dispatchers.IO) {
            loader.invoke()
        }
        // The parity of the customer id decides which disclose screen is shown
        if (customerId % 2L == 0L) {
            // A missing id loads as 0, which is even, so it leads here.
            viewModel.oneOffEvents.publish(DiscloseAnswerFreeVersion)
        } else {
            viewModel.oneOffEvents.publish(DiscloseAnswerReviewRequired)
        }
    }
}
