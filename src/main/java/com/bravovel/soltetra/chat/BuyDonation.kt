/*
 * Buys a donation inside runCatching, so an exception comes back as a failed Result instead of
 * being thrown. A null messageId skips both the click event and the message deletion.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.billing.BillingBuyResult

/*
  Функция для покупки донации.
 */
internal suspend fun ChatViewModel.buyDonation(messageId: String?, donationId: Int) = kotlin.runCatching {
    if (messageId != null) {
        eventTracker.trackEvent {
            putString("category", "donation")
            putString("action", "click")
            putInt("label", donationId)
        }
    }
    val result = donationService.buyDonation(donationId)
    if (result is BillingBuyResult.Success && messageId != null) {
        // purchase successful, remove message
        onMessageDelete(messageId, true)
    }
    // Runs for every purchase result, after any deletion of the message.
    handleBillingErrorIfNeeded(result)

}
