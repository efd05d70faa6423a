/*
 * Builds a lazily evaluated log message listing the read facts that failed to send.
 */
package com.bravovel.soltetra.chat

fun ReadFactsFailureLog(unSendFacts: List<LocalRead>): () -> String =
    { "Fail to send read message facts $unSendFacts" }
