/*
 * Lazily builds the log text for an accepted ask-question result from its string form, only when
 * invoked.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.server.AskQuestionResult

internal class AskQuestionAcceptLog(private val quidFromAskedEvent: AskQuestionResult) :
   Function0<String> {
   override fun invoke(): String {
      return "Ask question accept event $quidFromAskedEvent"
   }
}
