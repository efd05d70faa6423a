/*
 * Serializable record holding two plain strings, sharingType and type, for kotlinx serialization.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class ShareContentDto(
    val sharingType: String,
    val type: String
)
