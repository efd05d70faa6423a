/*
 * Carries one serializable quote record, a Quote subtype holding status, actuality date, texts,
 * mark, author name and favorite flag.
 */
package com.bravovel.soltetra.server

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Unlike RealHoroscope, no property here overrides the base type, and mark is the only nullable
 * field.
 */
@Serializable
public data class RealQuote(
    val id: Long,

    @Serializable(with = ContentStatusSerializer::class)
    val status: Content.Status,

    @Contextual
    val actualityDate: LocalDate,

    val header: String,

    val text: String,

    val footer: String,

    @Serializable(with = ContentMarkSerializer::class)
    val mark: Content.Mark?,

    val author: String,

    val favorite: Boolean,
) : Quote()
