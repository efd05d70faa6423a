/*
 * Log message whose invoke yields Unit instead of any text.
 */
package com.bravovel.soltetra.question

object NoOpLogMessage : () -> Any {
  override fun invoke() = Unit
}
