package com.bravovel.soltetra.chat

/**
 * Types of messages in the chat
 */
enum class MessageType {
    /**
     * Declaration order fixes the ordinals: QUESTION 0, ASTROLOGER 1, TECHNICAL 2.
     */
    QUESTION, ASTROLOGER, TECHNICAL
}
