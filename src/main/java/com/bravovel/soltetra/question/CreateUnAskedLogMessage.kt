/*
 * Lazy log message describing a newly created unasked question, built on invoke.
 */
package com.bravovel.soltetra.question

class CreateUnAskedLogMessage(private val unAskedQuestion: UnAskedQuestionEntity) :
  () -> Any {
  override fun invoke() = "Create $unAskedQuestion"
}
