/*
 * Produces the log text for re-asking a question, using the messageId it holds.
 */
package com.bravovel.soltetra.chat

internal class ChatViewModelResentQuestion11(
    private val messageId: String
) : Function0<String> by { "Resent question $messageId" }
