/*
 * Serializable form content: a header string plus an ordered list of questions.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class RectificationFormData(
	val header: String,
	val formQuestions: List<FormQuestion>,
)
