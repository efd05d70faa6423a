/*
 * Sends a tapped button's text and message id to the customer action service. A non-numeric id
 * makes toLong throw NumberFormatException.
 */
package com.bravovel.soltetra.chat

internal class ChatButtonPressedAction(
    private val viewModel: ChatViewModel,
    private val messageId: String,
    private val buttonText: String,
): suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.customerActionService.tapChatButton(buttonText, messageId.toLong())
    }
}
