/*
 * Records one share of a content item as a value. equals, hashCode and toString cover date,
 * sharingType, synced and contentId, so facts with equal fields compare and hash alike.
 */
package com.bravovel.soltetra.freecontent

import com.bravovel.soltetra.server.ContentId

import java.time.Instant

class ContentShareFact(
    val date: Instant,
    val sharingType: String,
    val synced: Boolean,
    val contentId: ContentId
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentShareFact) return false

        // The synced flag is part of equality, so the same share before and after being marked
        // synced counts as two different facts.
        if (date != other.date) return false
        if (sharingType != other.sharingType) return false
        if (synced != other.synced) return false
        if (contentId != other.contentId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + sharingType.hashCode()
        result = 31 * result + synced.hashCode()
        result = 31 * result + contentId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContentShareFact(date=$date, sharingType=$sharingType, synced=$synced, contentId=$contentId)"
    }
}
