/*
 * Decodes one chat message from server JSON: only id, type, text and post time are required, and
 * every other field falls back to null or false. The three Instant fields are @Contextual, so the
 * Json instance must register an Instant serializer in its serializers module, or decoding throws.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.time.Instant

/**
 * A chat message as the server sends it in [Chat.messages]. A message with a deleteDate was
 * deleted on the server. Unknown type, status and button values decode to their defaults.
 */
@Serializable
data class Message(
    val id: Long,
    @Serializable(with = MessageTypeSerializer::class)
    val type: Type,
    val message: String,
    @Contextual val dateOfPost: Instant,
    val authorId: Long? = null,
    val quid: String? = null,
    @Serializable(with = QuestionStatusSerializer::class)
    val questionStatus: QuestionStatus? = null,
    @Contextual val readDate: Instant? = null,
    @Contextual val deleteDate: Instant? = null,
    val markNeeded: Boolean = false,
    val markValue: Int? = null,
    val minimumMarkScoreForRate: Int? = null,
    val feedbackOn: Boolean = false,
    val sharingText: String? = null,
    val originalMessageLang: String? = null,
    val translatedMessage: String? = null,
    val translatedMessageLang: String? = null,
    val buttonText: String? = null,
    @Serializable(with = ButtonTypeSerializer::class)
    val buttonType: ButtonType? = null,
    val rateButtonText: String? = null,
) {
    /**
     * Decoded by MessageTypeSerializer instead of by plain name matching.
     */
    enum class Type {
        QUESTION,
        ANSWER,
        TECHNICAL,
        MANUAL,
        MANUAL_WITH_BUTTON,
        MANUAL_WITHOUT_NEWS_COPYRIGHT,
        STATUS_MESSAGE,
        QUESTION_RETURNED_MESSAGE,
        OTHER,
    }

    /**
     * Null when the message carries no status; values that are present go through
     * QuestionStatusSerializer.
     */
    enum class QuestionStatus {
        NOT_PAID,
        AWAITING_PAYMENT,
        DELIVERED,
        CLARIFYING,
        ANSWERED,
        RETURNED,
        UNSUPPORTED,
    }

    /** Names match chat.ChatMessage.ButtonType, which the chat maps them to by name. */
    enum class ButtonType {
        /**
         * Renaming or dropping a constant here breaks the by-name mapping to the chat's button
         * type, so each name must exist on both sides.
         */
        LETS_BEGIN,
        RATE_US,
        SUPPORT,
        IDEAS_TO_ASK,
        HOW_SOLTETRA_WORKS,
        TERMS_PRIVACY,
        BIRTH_PROFILE,
        BIRTH_CHART,
        CHECK_PRICE,
        PRO_APP,
        LITE_APP,
        SETTINGS,
        RECTIFICATION,
        ASTROLOGERS,
        UPDATE_APP,
        NOTIFICATION,
        ADD_MINUTES,
        FIVE_CATEGORIES,
        SHOW_PAYWALL,
        DONATION,
        GIFT,
        GIFT_VIDEO,
        TIP,
    }
}
