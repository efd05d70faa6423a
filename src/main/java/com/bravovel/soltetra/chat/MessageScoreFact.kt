/*
 * Records one score a user gave a message, the moment it was given and whether it has been synced,
 * with value equality over all four fields.
 */
package com.bravovel.soltetra.chat

import java.time.Instant

class MessageScoreFact(
    val scoreDate: Instant,
    val messageId: String,
    val messageScore: Int,
    val synced: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageScoreFact) return false

        if (scoreDate != other.scoreDate) return false
        if (messageId != other.messageId) return false
        if (messageScore != other.messageScore) return false
        if (synced != other.synced) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scoreDate.hashCode()
        result = 31 * result + messageId.hashCode()
        // messageScore is already an Int, so it joins the hash directly: a running result of 10
        // and a score of 4 give 31*10+4 = 314.
        result = 31 * result + messageScore
        result = 31 * result + synced.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageScoreFact(scoreDate=$scoreDate, messageId=$messageId, messageScore=$messageScore, synced=$synced)"
    }
}
