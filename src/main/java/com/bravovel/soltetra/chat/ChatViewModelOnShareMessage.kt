/*
 * Logs a share of a message through a named app, then forwards it to the chat service.
 */
package com.bravovel.soltetra.chat

suspend fun ChatViewModel.onShareMessage(messageId: String, shareApp: String) {
    log.info(ChatViewModelOnShareMessageLog(messageId, shareApp))
    chatService.shareMessage(messageId, shareApp)
}
