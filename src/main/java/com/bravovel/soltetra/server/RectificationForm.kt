/*
 * Serializable rectification form record; the nullable Instant completion time needs a contextual
 * serializer registered in the serialization module.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class RectificationForm(
	val id: Long,
	val availableForEdit: Boolean,
	val messageId: Long,
	val buttonText: String,
	@Contextual val completeDate: Instant?
)
