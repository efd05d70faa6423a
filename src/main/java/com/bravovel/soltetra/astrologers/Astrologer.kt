/*
 * Holds one astrologer's profile, deletion flag, rank and prediction count as an immutable value.
 */
package com.bravovel.soltetra.astrologers

import com.bravovel.soltetra.common.Person

data class Astrologer(
    val id: Long,
    val person: Person,
    val description: String?,
    val deleted: Boolean,
    val rank: Float,
    val predictionsNumber: Int
)
