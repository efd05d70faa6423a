/*
 * Holds a rate date and an optional string message id, with hand-written value equality that
 * matches its hash.
 */
package com.bravovel.soltetra.server

import java.time.Instant

class AppRateEvent(messageId: String?, rateDate: Instant) {

    val rateDate = rateDate
    val messageId = messageId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppRateEvent) return false

        if (rateDate != other.rateDate) return false
        if (messageId != other.messageId) return false

        return true
    }

    /**
     * A null id hashes as 0, so a date hash of 7 gives 31*7+0 = 217.
     */
    override fun hashCode(): Int {
        var result = rateDate.hashCode()
        result = 31 * result + (messageId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppRateEvent(rateDate=$rateDate, messageId=$messageId)"
    }
}
