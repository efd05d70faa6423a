/*
 * Builds a lazy log message for a server message whose author can't be converted.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.server.Message

internal inline fun authorMissingLog(message: Message): () -> String =
  { "Can't convert author for: $message" }
