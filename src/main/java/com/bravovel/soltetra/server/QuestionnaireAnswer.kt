/*
 * Serializable pair of a question id and its answer text, which may be null.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class QuestionnaireAnswer(
    val questionId: Long,
    val answer: String?
)
