/*
 * An immutable record that pairs a question's date, quid and text with the UnaskedReason and an
 * optional description of it.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.server.UnaskedQuestion
import java.time.Instant

data class UnAskedQuestionEntity(val date: Instant, val quid: String, val text: String, val reason: UnaskedQuestion.UnaskedReason, val reasonDescription: String?)
