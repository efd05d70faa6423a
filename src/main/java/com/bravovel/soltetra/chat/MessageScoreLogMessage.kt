package com.bravovel.soltetra.chat

internal class MessageScoreLogMessage(private val messageId: String, private val score: Int) : () -> String {
    /**
     * The message text is formatted only when invoked, not at construction.
     */
    override fun invoke() = "Score message $messageId on $score."
}
