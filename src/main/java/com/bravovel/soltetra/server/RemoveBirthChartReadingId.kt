/*
 * Serializable reading id paired with its removal date, kept as raw text.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class RemoveBirthChartReadingId(
    val id: Long,
    val removeDate: String,
) {

    /**
     * Date-first overload that delegates to the primary constructor.
     */
    constructor(removeDate: String, id: Long) : this(id, removeDate)
}
