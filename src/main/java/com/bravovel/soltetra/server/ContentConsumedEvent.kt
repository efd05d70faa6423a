/*
 * Event carrying a consumed content item's id, status, credit details and optional motivation
 * message, serialized by a custom serializer.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable(with = ContentConsumedEventSerializer::class)
data class ContentConsumedEvent(
    val contentId: ContentId,
    val status: Content.Status,
    val creditMessage: String,
    val assignedCreditsNumber: Int,
    val motivationMessage: ContentMotivationMessage?
)
