/*
 * Holds a chat message row as read from the database, including question fields and score data,
 * and turns it into one of the chat model types. toChatMessage picks Question, AstrologerMessage
 * or TechnicalMessage from the position of messageType and fills only the fields that type needs.
 * Any failure while building, such as a missing required field or an unknown type position, is
 * logged and yields null instead of an exception. equals, hashCode and toString cover all
 * seventeen constructor properties.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.SupportedLang
import com.bravovel.soltetra.common.Person
import com.bravovel.soltetra.server.Message

import java.time.Instant

import mu.KotlinLogging

/**
 * A plain class with hand-written equals, hashCode and toString. quid and questionStatus are read
 * only for questions, and author, the score fields and shareText only for astrologer messages.
 */
class MessageForRead(
    val id: String,
    val text: String,
    val postTimestamp: Instant,
    val messageType: Message.Type,
    val author: Person?,
    val canBeScored: Boolean,
    val score: Int?,
    val scoreFromFacts: Int?,
    val shareText: String?,
    val scoreConfig: ScoreConfig?,
    val translation: Translation?,
    val selectedLanguage: SupportedLang?,
    val buttonConfig: ButtonConfig?,
    val rectificationButtonText: String?,
    val quid: String?, //data from question
    val questionStatus: Question.Status?, //data from question
    val readDate: Instant?
) {
    /**
     * Returns null rather than throwing, so callers must skip such rows. The catch covers
     * Exception, which includes the NullPointerException raised by the !! operators below.
     */
    fun toChatMessage(): ChatMessage? {
        return try {
            // dispatch on the position of the message type: 0 is a question, 2 a technical message, the rest come from astrologers
            when (messageType.ordinal) {
                // A question needs quid: if it is null, !! throws and the whole call returns null.
                // A missing status defaults to ASKED.
                0 ->
                    Question(
                        id = id,
                        text = text,
                        postTimestamp = postTimestamp,
                        quid = quid!!,
                        status = questionStatus ?: Question.Status.ASKED
                    )
                // The score prefers scoreFromFacts over score: score 3 with scoreFromFacts 5 gives
                // 5, and with scoreFromFacts null gives 3. scoreConfig is passed only when
                // canBeScored is true, and a null author makes the call return null.
                1, 3, 4, 5, 6, 7, 8 ->
                    AstrologerMessage(
                        id = id,
                        text = text,
                        postTimestamp = postTimestamp,
                        author = author!!,
                        scoreConfig = if (canBeScored) scoreConfig else null,
                        score = scoreFromFacts ?: score,
                        shareText = shareText,
                        buttonConfig = buttonConfig,
                        rectificationButtonText = rectificationButtonText,
                        translation = translation,
                        selectedLanguage = selectedLanguage,
                        readDate = readDate,
                        messageType = messageType
                    )
                // Technical messages carry no author, score, share or rectification data.
                2 -> {
                    TechnicalMessage(
                        id = id,
                        text = text,
                        postTimestamp = postTimestamp,
                        buttonConfig = buttonConfig,
                        translation = translation,
                        selectedLanguage = selectedLanguage,
                        readDate = readDate
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
        } catch (e: Exception) {
            // The message interpolates this, so the log line goes through toString and prints
            // every field, message text included.
            KotlinLogging.logger {}.warn(e) {"Can't create chat message from DB $this"}
            null
        }
    }

    /**
     * Compares every property in turn, so two rows are equal only if all seventeen match, readDate
     * included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageForRead) return false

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
        if (selectedLanguage != other.selectedLanguage) return false
        if (buttonConfig != other.buttonConfig) return false
        if (rectificationButtonText != other.rectificationButtonText) return false
        if (quid != other.quid) return false
        if (questionStatus != other.questionStatus) return false
        if (readDate != other.readDate) return false

        return true
    }

    /**
     * Combines the same properties that equals checks with the usual 31 multiplier, counting null
     * as 0, so equal objects always get equal hashes.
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
        result = 31 * result + (selectedLanguage?.hashCode() ?: 0)
        result = 31 * result + (buttonConfig?.hashCode() ?: 0)
        result = 31 * result + (rectificationButtonText?.hashCode() ?: 0)
        result = 31 * result + (quid?.hashCode() ?: 0)
        result = 31 * result + (questionStatus?.hashCode() ?: 0)
        result = 31 * result + (readDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessageForRead(id=$id, text=$text, postTimestamp=$postTimestamp, messageType=$messageType, author=$author, canBeScored=$canBeScored, score=$score, scoreFromFacts=$scoreFromFacts, shareText=$shareText, scoreConfig=$scoreConfig, translation=$translation, selectedLanguage=$selectedLanguage, buttonConfig=$buttonConfig, rectificationButtonText=$rectificationButtonText, quid=$quid, questionStatus=$questionStatus, readDate=$readDate)"
    }
}
