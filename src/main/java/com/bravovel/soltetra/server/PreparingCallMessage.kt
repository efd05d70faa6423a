/*
 * Builds, on invoke, a message with the token; a null token prints as null.
 */
package com.bravovel.soltetra.server

internal class PreparingCallMessage(
  private val token: String?,
): () -> Any? {
  override fun invoke(): Any? {
    return "Preparing call with continuation token: $token"
  }
}
