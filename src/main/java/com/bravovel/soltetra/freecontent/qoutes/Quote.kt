/*
 * Immutable quote record with content, author, read and sync instants, and collection and like
 * flags. readDate is its only nullable field.
 */
package com.bravovel.soltetra.freecontent.qoutes

import java.time.Instant
import java.time.LocalDate

data class Quote(
    val id: Long,
    val contentDate: LocalDate,
    val header: String,
    val footer: String,
    val text: String,
    val author: String,
    val readDate: Instant?,
    val syncDate: Instant,
    val isInCollection: Boolean,
    val isCollectionSynced: Boolean,
    val isLiked: Boolean,
)
