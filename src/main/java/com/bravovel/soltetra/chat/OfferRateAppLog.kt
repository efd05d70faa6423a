/*
 * Lazy log text for offering an app rating after a score.
 */
package com.bravovel.soltetra.chat

internal inline fun offerRateAppLog(messageId: String): () -> String =
  { "Offer rate app after score message $messageId" }
