/*
 * Builds a lazily evaluated log message naming the id of a delete fact that failed to send.
 */
package com.bravovel.soltetra.chat

fun DeleteMessageFailureLog(unSendId: String): () -> String =
    { "Fail to send delete message with id $unSendId fact" }
