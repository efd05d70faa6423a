/*
 * Serializable ContentId wrapping a Long, registered under serial name ColorOfADay.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ColorOfADay")
data class ColorOfADayId(override val id: Long) : ContentId()
