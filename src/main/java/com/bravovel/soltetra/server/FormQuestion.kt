/*
 * Serializable record of one form question with a hint, an optional answer and an ordinal.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class FormQuestion(
    val id: Long,
    val questionText: String,
    val answerHint: String,
    val answerText: String?,
    val ordinal: Int,
    val required: Boolean,
)
