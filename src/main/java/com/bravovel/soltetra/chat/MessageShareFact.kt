/*
 * Records that a message was shared through a named app at a given moment, and whether that fact
 * is synced. Equality and hashing take all four fields, so two copies of the same share that
 * differ only in synced count as different facts.
 */
package com.bravovel.soltetra.chat

import java.time.Instant

class MessageShareFact(
    val date: Instant,
    val messageId: String,
    val app: String,
    val synced: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageShareFact) return false

        if (date != other.date) return false
        if (messageId != other.messageId) return false
        if (app != other.app) return false
        if (synced != other.synced) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + messageId.hashCode()
        result = 31 * result + app.hashCode()
        result = 31 * result + synced.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageShareFact(date=$date, messageId=$messageId, app=$app, synced=$synced)"
    }
}
