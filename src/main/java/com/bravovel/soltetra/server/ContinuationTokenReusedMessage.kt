/*
 * Builds, on invoke, a message naming the token reused after an error.
 */
package com.bravovel.soltetra.server

internal class ContinuationTokenReusedMessage(
  private val token: String,
): () -> Any? {
  override fun invoke(): Any? {
    return "Continuation token reused because of error: $token"
  }
}
