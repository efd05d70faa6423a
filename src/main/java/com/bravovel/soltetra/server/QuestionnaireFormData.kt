/*
 * Serializable questionnaire body pairing a header with its ordered FormQuestion list.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable data class QuestionnaireFormData(
    val header: String,
    val formQuestions: List<FormQuestion>,
)
