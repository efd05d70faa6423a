/*
 * Serializable answers for one form; completeDate defaults to null and needs a registered
 * contextual Instant serializer.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class RectificationAnswers(
    val formId: Long,
    val answers: List<RectificationAnswer>,
    @Contextual val completeDate: Instant? = null
)
