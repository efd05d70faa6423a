/*
 * Lazily builds a log line for the astrologer-select-then-pay path, showing the result's quid and
 * whether showing a discount is allowed.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.server.AskQuestionResult

internal class AstrologerSelectDiscountLog(
   private val quidFromRejectedEvent: AskQuestionResult,
   private val allowShowDiscount: Boolean
) : Function0<String> {
   override fun invoke(): String {
      // Only the quid is printed here, not the whole result.
      return "Astrologer select then discount and pay ${quidFromRejectedEvent.quid} discount $allowShowDiscount"
   }
}
