/*
 * A locked day color for a period, whose three lock-reason texts are optional and default to null.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class LockedColorOfADay(
	val period: Period,
	val colorOfDay: String,
	val numberOfDay: Int,
	val lockReasonHeader: String? = null,
	val lockReasonText: String? = null,
	val lockReasonCardText: String? = null
) : ColorOfADay()
