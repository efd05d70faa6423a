/*
 * Room converters storing a ChosenAstrologer as text, either ANY or the id, and parsing it back.
 */
package com.bravovel.soltetra.question

import androidx.room.TypeConverter

object Converters {
    @TypeConverter
    @JvmStatic
    fun fromChosenAstrologer(value: ChosenAstrologer?) = when (value) {
        null -> null
        is AnyAstrologer -> "ANY"
        is FavoriteAstrologer -> value.astrologerId.toString()
    }

    @TypeConverter
    @JvmStatic
    fun toChosenAstrologer(value: String?) = when (value) {
        // Text other than ANY must parse as a Long, or toLong throws.
        null -> null
        "ANY" -> AnyAstrologer
        else -> FavoriteAstrologer(value.toLong())
    }
}
