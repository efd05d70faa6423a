/*
 * Serializable record pairing a sharingType string with a ContentId, which needs its own
 * serializer.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class ShareContentEvent(
    val sharingType: String,
    val contentId: ContentId,
)
