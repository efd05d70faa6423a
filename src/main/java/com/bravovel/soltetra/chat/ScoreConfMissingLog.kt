/*
 * Lazy log text for when a scored message lacks its score configuration.
 */
package com.bravovel.soltetra.chat

internal inline fun scoreConfMissingLog(messageId: String): () -> String =
  { "Can't find score conf in message $messageId for post score actions" }
