/*
 * Immutable Horoscope that also records its Period, whether it was read and the Instant it was
 * synced; colorOfDay and numberOfDay may be null.
 */
package com.bravovel.soltetra.freecontent.horoscopes

import com.bravovel.soltetra.server.Period
import java.time.Instant
import java.time.LocalDate

data class ServerHoroscope(
    override val id: Long,
    val period: Period,
    override val contentDate: LocalDate,
    override val header: String,
    override val footer: String,
    override val text: String,
    override val colorOfDay: String?,
    override val numberOfDay: Int?,
    val isRead: Boolean,
    val syncDate: Instant,
) : Horoscope
