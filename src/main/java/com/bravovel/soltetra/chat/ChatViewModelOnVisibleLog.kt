/*
 * Supplies the onVisible log line for the given message id.
 */
package com.bravovel.soltetra.chat

class ChatViewModelOnVisibleLog(private val messageId: String) : Function0<String> {
    override fun invoke(): String {
        return "onVisible = $messageId"
    }
}
