/*
 * Builds, on invoke, a message showing the continuation token as read from changes at that moment.
 */
package com.bravovel.soltetra.server

internal class ContinuationTokenUpdatedMessage(
  private val changes: Changes,
): () -> Any? {
  override fun invoke(): Any? {
    return "Continuation token updated: ${changes.continuationToken}"
  }
}
