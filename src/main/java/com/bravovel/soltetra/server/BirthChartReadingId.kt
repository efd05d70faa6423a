/*
 * Wraps one numeric reading id in a serializable object instead of a bare number.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
class BirthChartReadingId(val id: Long)
