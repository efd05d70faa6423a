package com.bravovel.soltetra.server

import java.time.LocalDate

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Horoscope that is locked, with texts describing the lock reason
 */
@Serializable
data class LockedHoroscope(
	override val id: Long,
	override val period: Period,
	@Serializable(with = ContentStatusSerializer::class)
	override val status: Content.Status,
	val lockReasonHeader: String,
	val lockReasonText: String,
	val lockReasonCardText: String? = null,
	val actual: Boolean,
	@Contextual
	override val actualityDate: LocalDate
) : Horoscope()
