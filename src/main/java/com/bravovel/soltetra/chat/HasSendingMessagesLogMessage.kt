/*
 * Formats the captured hasSendingMessages flag into a log line when invoked.
 */
package com.bravovel.soltetra.chat

class HasSendingMessagesLogMessage(val hasSendingMessages: Boolean) : () -> String {
    override fun invoke(): String {
        return "hasSendingMessages = $hasSendingMessages"
    }
}
