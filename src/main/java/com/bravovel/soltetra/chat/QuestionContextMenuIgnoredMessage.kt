package com.bravovel.soltetra.chat

internal class QuestionContextMenuIgnoredMessage(private val quid: String) : () -> String {
    /**
     * The message text is formatted only when invoked, not at construction.
     */
    override fun invoke() = "Ignore request to show question context menu for $quid: ask in progress"
}
