/*
 * Lazy log text for a feedback request after a message score.
 */
package com.bravovel.soltetra.chat

internal inline fun requestFeedbackLog(messageScore: Int, messageId: String): () -> String =
  { "Request feedback after score on $messageScore message $messageId " }
