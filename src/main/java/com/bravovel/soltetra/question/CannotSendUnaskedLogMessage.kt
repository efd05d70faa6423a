/*
 * Lazy log message for a quid with no stored question, built on invoke.
 */
package com.bravovel.soltetra.question

import java.util.UUID

class CannotSendUnaskedLogMessage(private val uuid: UUID) : () -> Any {
  override fun invoke() = "Can't send unasked for $uuid this question not found in DB."
}
