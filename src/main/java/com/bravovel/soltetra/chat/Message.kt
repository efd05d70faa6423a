/*
 * Chat message model carrying author, scoring, sharing, translation, button and question details.
 * messageType uses the server Message.Type, which belongs to a different class with the same
 * simple name and is fully qualified for that reason.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.common.Person
import java.time.Instant

data class Message(
    val id: String,
    val text: String,
    val postTimestamp: Instant,
    val messageType: com.bravovel.soltetra.server.Message.Type,
    val author: Person? = null,
    val canBeScored: Boolean = false,
    val score: Int? = null,
    val scoreFromFacts: Int? = null,
    val shareText: String? = null,
    val scoreConfig: ScoreConfig? = null,
    val translation: Translation? = null,
    val buttonConfig: ButtonConfig? = null,
    val rectificationButtonText: String? = null,
    val quid: String? = null,
    val questionStatus: Question.Status? = null,
    val readDate: Instant? = null,
) {

    /**
     * Compares all sixteen constructor properties by hand, matching what a generated data-class
     * equals would do. Because this override replaces the generated one, any property added to the
     * constructor must also be added here and in hashCode, or comparisons will ignore it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Message) return false

        if (id != other.id) return false
        if (text != other.text) return false
        if (postTimestamp != other.postTimestamp) return false
        if (messageType != other.messageType) return false
        if (author != other.author) return false
        if (canBeScored != other.canBeScored) return false
        if (score != other.score) return false
        if (scoreFromFacts != other.scoreFromFacts) return false
        if (shareText != other.shareText) return false
        if (scoreConfig != other.scoreConfig) return false
        if (translation != other.translation) return false
        if (buttonConfig != other.buttonConfig) return false
        if (rectificationButtonText != other.rectificationButtonText) return false
        if (quid != other.quid) return false
        if (questionStatus != other.questionStatus) return false
        if (readDate != other.readDate) return false

        return true
    }

    /**
     * Builds a 31-based hash over the same properties in the same order, where a null property
     * contributes 0. This guarantees that any two messages equals accepts get the same hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + postTimestamp.hashCode()
        result = 31 * result + messageType.hashCode()
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + canBeScored.hashCode()
        result = 31 * result + (score?.hashCode() ?: 0)
        result = 31 * result + (scoreFromFacts?.hashCode() ?: 0)
        result = 31 * result + (shareText?.hashCode() ?: 0)
        result = 31 * result + (scoreConfig?.hashCode() ?: 0)
        result = 31 * result + (translation?.hashCode() ?: 0)
        result = 31 * result + (buttonConfig?.hashCode() ?: 0)
        result = 31 * result + (rectificationButtonText?.hashCode() ?: 0)
        result = 31 * result + (quid?.hashCode() ?: 0)
        result = 31 * result + (questionStatus?.hashCode() ?: 0)
        result = 31 * result + (readDate?.hashCode() ?: 0)
        return result
    }
}
