/*
 * Asks the chat service to mark every unread message as read.
 */
package com.bravovel.soltetra.chat

internal class MarkAllUnreadMessagesAsReadAction(
    private val viewModel: ChatViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.chatService.markAllUnreadMessagesAsRead()
    }
}
