/*
 * Marks a moment when the user was offered the chance to rate the app, with value equality.
 */
package com.bravovel.soltetra.chat

import java.time.Instant

class OfferToRateApp(
    val date: Instant
) {
    /**
     * messageId and synced are set in the body, not the constructor, so every instance has null
     * and false here and equality depends on date alone.
     */
    val messageId: String? = null
    val synced: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfferToRateApp) return false

        if (date != other.date) return false
        if (messageId != other.messageId) return false
        if (synced != other.synced) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + (messageId?.hashCode() ?: 0)
        result = 31 * result + synced.hashCode()
        return result
    }

    override fun toString(): String {
        return "OfferToRateApp(date=$date, messageId=$messageId, synced=$synced)"
    }
}
