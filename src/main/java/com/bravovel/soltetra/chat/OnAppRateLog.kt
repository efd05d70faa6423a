/*
 * Builds the log text naming the message the app was rated from.
 */
package com.bravovel.soltetra.chat

internal class OnAppRateLog(
    private val messageId: String,
): () -> String {
    override fun invoke(): String = "Rate app from message $messageId"
}
