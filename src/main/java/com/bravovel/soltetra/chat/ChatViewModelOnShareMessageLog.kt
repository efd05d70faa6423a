/*
 * Supplies the log line naming the shared message id and the target app.
 */
package com.bravovel.soltetra.chat

class ChatViewModelOnShareMessageLog(
    private val messageId: String,
    private val shareApp: String
) : Function0<String> {
    override fun invoke(): String {
        return "Share message $messageId with app $shareApp"
    }
}
