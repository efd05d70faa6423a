/*
 * Serializable answers for one form; completeDate needs a contextual Instant serializer and is
 * null when absent.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class QuestionnaireAnswers(
    val formId: Long,
    val answers: List<QuestionnaireAnswer>,
    @Contextual val completeDate: Instant? = null
)
