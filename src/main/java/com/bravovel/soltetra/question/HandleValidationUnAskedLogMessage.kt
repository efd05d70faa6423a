/*
 * Lazy log message for a validation unasked reason arriving with every argument null.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.server.UnaskedQuestion

class HandleValidationUnAskedLogMessage(private val reason: UnaskedQuestion.UnaskedReason) :
  () -> Any {
  override fun invoke() = "Can't handle validation unasked $reason: all arguments is null."
}
