/*
 * Sealed Content subtype serialized polymorphically; each subclass supplies an id, period,
 * actuality date and status.
 */
package com.bravovel.soltetra.server

import java.time.LocalDate

import kotlinx.serialization.Serializable

@Serializable
sealed class Horoscope : Content() {
    abstract val id: Long
    abstract val period: Period
    abstract val actualityDate: LocalDate
    abstract val status: Status
}
