/*
 * Lazy log text for a question message whose questionStatus is null.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.server.Message

internal fun questionStatusNullLog(message: Message): () -> String = {
  "Can't convert question because of null questionStatus for: $message"
}
