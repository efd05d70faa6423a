/*
 * Serializable holder for an optional question to ask in the chat.
 */
package com.bravovel.soltetra.chat

import java.io.Serializable

data class ChatArgs(
        val askQuestion: String? = null,
) : Serializable {
    companion object
}
