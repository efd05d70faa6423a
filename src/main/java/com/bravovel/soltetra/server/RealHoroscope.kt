/*
 * Carries one serializable horoscope record that fills the Horoscope base's id, period, status and
 * actuality date and adds text, author and mark fields.
 */
package com.bravovel.soltetra.server

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public data class RealHoroscope(
    override val id: Long,

    override val period: Period,

    @Serializable(with = ContentStatusSerializer::class)
    override val status: Content.Status,

    @Contextual
    override val actualityDate: LocalDate,

    val language: String,

    val header: String,

    val text: String,

    val footer: String,

    @Serializable(with = ContentMarkSerializer::class)
    val mark: Content.Mark?,

    val authorId: Long?,

    val actual: Boolean,
) : Horoscope()
