/*
 * Serializable questionnaire form record whose nullable completeDate needs a contextual Instant
 * serializer supplied by the serializer module.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable data class QuestionnaireForm(
    val id: Long,
    val availableForEdit: Boolean,
    val messageId: Long,
    val buttonText: String,
    @Contextual val completeDate: Instant?,
)
