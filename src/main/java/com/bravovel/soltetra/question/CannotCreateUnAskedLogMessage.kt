/*
 * Lazy log message for an unasked question whose message is missing; the text is built only inside
 * invoke.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.server.UnaskedQuestion

class CannotCreateUnAskedLogMessage(
  private val reason: UnaskedQuestion.UnaskedReason,
  private val messageId: String
) : () -> Any {
  override fun invoke() = "Can't create UnAskedQuestion $reason for message $messageId: no such message"
}
