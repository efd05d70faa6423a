/*
 * Logs the rating message id, then tells the chat service the app was rated, passing along whether
 * the server must be informed.
 */
package com.bravovel.soltetra.chat

internal class OnAppRateAction(
    private val viewModel: ChatViewModel,
    private val messageId: String,
    private val needSendToServer: Boolean,
): suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.log.info(OnAppRateLog(messageId))
        viewModel.chatService.markAppRated(messageId, needSendToServer)
    }
}
