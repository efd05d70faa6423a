/*
 * Builds a lazily evaluated log message naming the message whose share fact failed to send.
 */
package com.bravovel.soltetra.chat

fun MessageShareFailureLog(messageShareFact: MessageShareFact): () -> String =
    { "Fail to send share message fact for message ${messageShareFact.messageId}" }
