package com.bravovel.soltetra.server

import com.bravovel.soltetra.Gender
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/** The customer's birth profile as the server keeps it (also the flat part of PUT profile). */
@Serializable
data class CustomerProfile(
    val completeness: Completeness,
    val birthTimeIsAccurate: Boolean = true,
    val gender: Gender? = null,
    val country: String? = null,
    @Contextual
    val birthDate: SoltetraDateTime? = null,
    val name: String? = null,
    val displayedBirthDate: String? = null,
    val displayedBirthTime: String? = null,
    val birthLocation: String? = null,
    val customerEmail: String? = null,
    val id: Long? = null,
) {
    enum class Completeness { COMPLETE, NOT_COMPLETE }
}
