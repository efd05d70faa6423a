/*
 * Serializable question id and answer pair; answer may be null.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class RectificationAnswer(
    val questionId: Long,
    val answer: String?
)
