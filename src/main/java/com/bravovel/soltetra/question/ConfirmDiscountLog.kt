/*
 * Lazily builds a log line for the confirm-discount-and-pay path, showing the result's quid and
 * whether showing a discount is allowed.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.server.AskQuestionResult

internal class ConfirmDiscountLog(
   private val quidFromRejectedEvent: AskQuestionResult,
   private val allowShowDiscount: Boolean
) : Function0<String> {
   override fun invoke(): String {
      return "Confirm discount and pay ${quidFromRejectedEvent.quid} discount $allowShowDiscount"
   }
}
