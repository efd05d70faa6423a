/*
 * Builds a lazily evaluated log message for a message score that failed to send.
 */
package com.bravovel.soltetra.chat

fun MessageScoreFailureLog(scoreFact: MessageScoreFact): () -> String =
    { "Fail to send message score: $scoreFact" }
