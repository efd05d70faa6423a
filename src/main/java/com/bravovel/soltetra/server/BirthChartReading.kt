/*
 * A serializable reading record with id, title, text, priority and language. readDate and liked
 * default to null, so constructor calls may omit them and kotlinx.serialization can decode input
 * that lacks them. readDate is @Contextual and needs an Instant serializer in the module. equals,
 * hashCode and toString cover all seven properties.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class BirthChartReading(
    val id: Long,
    val title: String,
    val text: String,
    val selectionPriority: Int,
    val language: String,
    @Contextual
    val readDate: Instant? = null,
    val liked: Boolean? = null,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality holds only when every property matches, including both optional fields, where
        // two nulls count as equal.
        if (other !is BirthChartReading) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (text != other.text) return false
        if (selectionPriority != other.selectionPriority) return false
        if (language != other.language) return false
        if (readDate != other.readDate) return false
        if (liked != other.liked) return false

        return true
    }

    override fun hashCode(): Int {
        // Long.hashCode folds the high and low 32 bits of id into one Int.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + text.hashCode()
        // selectionPriority is already an Int, so it is added directly without calling hashCode.
        result = 31 * result + selectionPriority
        result = 31 * result + language.hashCode()
        result = 31 * result + (readDate?.hashCode() ?: 0)
        result = 31 * result + (liked?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "BirthChartReading(id=$id, title=$title, text=$text, selectionPriority=$selectionPriority, " +
            "language=$language, readDate=$readDate, liked=$liked)"
}
