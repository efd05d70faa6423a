/*
 * Lazily builds the log text for a rejected ask-question result from its string form, only when
 * invoked.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.server.AskQuestionResult

internal class AskQuestionRejectLog(private val quidFromRejectedEvent: AskQuestionResult) :
   Function0<String> {
   override fun invoke(): String {
      return "Ask question reject event $quidFromRejectedEvent"
   }
}
