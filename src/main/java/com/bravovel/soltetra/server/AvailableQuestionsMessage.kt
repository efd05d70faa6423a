/*
 * A serializable message with an optional translation, the language of each text, and post and
 * delete timestamps. The two language properties go through SupportedServerLangSerializer. Because
 * the Instant properties are @Contextual, encoding and decoding need a SerializersModule that
 * registers a contextual serializer for Instant. Hand-written equals, hashCode and toString cover
 * all six properties and give the class data-class-like value semantics.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class AvailableQuestionsMessage(
    val message: String,
    @Serializable(with = SupportedServerLangSerializer::class)
    val originalMessageLang: SupportedServerLang?,
    val translatedMessage: String?,
    @Serializable(with = SupportedServerLangSerializer::class)
    val translatedMessageLang: SupportedServerLang?,
    @Contextual
    val dateOfPost: Instant,
    @Contextual
    val deleteDate: Instant?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so only another AvailableQuestionsMessage can pass this check, and
        // properties are then compared one by one.
        if (other !is AvailableQuestionsMessage) return false

        if (message != other.message) return false
        if (originalMessageLang != other.originalMessageLang) return false
        if (translatedMessage != other.translatedMessage) return false
        if (translatedMessageLang != other.translatedMessageLang) return false
        if (dateOfPost != other.dateOfPost) return false
        if (deleteDate != other.deleteDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        // A null property adds 0, so two instances with nulls in the same places still hash alike,
        // as equals requires.
        result = 31 * result + (originalMessageLang?.hashCode() ?: 0)
        result = 31 * result + (translatedMessage?.hashCode() ?: 0)
        result = 31 * result + (translatedMessageLang?.hashCode() ?: 0)
        result = 31 * result + dateOfPost.hashCode()
        result = 31 * result + (deleteDate?.hashCode() ?: 0)
        return result
    }

    /**
     * The full message text is printed, so long messages produce long strings.
     */
    override fun toString(): String =
        "AvailableQuestionsMessage(message=$message, originalMessageLang=$originalMessageLang, " +
            "translatedMessage=$translatedMessage, translatedMessageLang=$translatedMessageLang, " +
            "dateOfPost=$dateOfPost, deleteDate=$deleteDate)"
}
