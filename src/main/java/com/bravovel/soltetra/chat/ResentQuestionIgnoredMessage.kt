package com.bravovel.soltetra.chat

internal class ResentQuestionIgnoredMessage(private val messageId: String) : () -> String {
    /**
     * The message text is formatted only when invoked, not at construction.
     */
    override fun invoke() = "Ignore request to resend question $messageId: ask in progress"
}
