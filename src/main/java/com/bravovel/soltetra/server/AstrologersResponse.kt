/*
 * Holds the decoded astrologers list; each profile needs only an id and a name.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

/** The answer to GET astrologers. */
@Serializable
data class AstrologersResponse(val astrologerProfiles: List<AstrologerProfile>)

/**
 * An absent rank or prediction count decodes as zero.
 */
@Serializable
data class AstrologerProfile(
    val id: Long,
    val photoId: String? = null,
    val name: String,
    val surname: String? = null,
    val information: String? = null,
    val hiddenDate: String? = null,
    val rank: Float = 0f,
    val predictionsNumber: Int = 0,
)
