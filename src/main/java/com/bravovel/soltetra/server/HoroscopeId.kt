/*
 * Identifies horoscope content by a Long id, serialized under the name Horoscope.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Horoscope")
data class HoroscopeId(
    override val id: Long
) : ContentId()
