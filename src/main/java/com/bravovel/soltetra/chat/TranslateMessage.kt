/*
 * A one-off chat event carrying a language string and message text.
 */
package com.bravovel.soltetra.chat

data class TranslateMessage(val language: String, val messageText: String) : ChatOneOffEvent(false)
