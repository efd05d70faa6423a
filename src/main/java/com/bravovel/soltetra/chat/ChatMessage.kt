/*
 * Sealed root of the chat message types. Every subtype exposes an id, text and post time, and the
 * store keys rows by the id and orders them by the post time.
 */
package com.bravovel.soltetra.chat

import java.time.Instant

sealed class ChatMessage {

    abstract val id: String
    abstract val text: String
    abstract val postTimestamp: Instant

    enum class ButtonType {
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
