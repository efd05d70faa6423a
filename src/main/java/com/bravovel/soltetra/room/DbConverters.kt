/*
 * Room type converters that store an Instant as epoch milliseconds, LocalDate and LocalTime as
 * ISO-8601 text, and a string list as JSON text, and that read Product.Purpose from its enum name.
 * Each nullable converter maps null to null without calling the parser.
 */
package com.bravovel.soltetra.room

import androidx.room.TypeConverter
import com.bravovel.soltetra.server.Product
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

object DbConverters {
    @TypeConverter
    @JvmStatic
    fun toInstant(value: Long?): Instant? {
        return value?.let { Instant.ofEpochMilli(value) }
    }

    @TypeConverter
    @JvmStatic
    fun fromInstant(value: Instant?): Long? {
        // toEpochMilli drops anything finer than a millisecond, so an Instant 1,500,000
        // nanoseconds past a second reads back as 1,000,000.
        return value?.toEpochMilli()
    }

    @TypeConverter
    @JvmStatic
    fun toLocalDate(value: String?): LocalDate? {
        // Malformed text makes parse throw DateTimeParseException rather than return null.
        return value?.let { LocalDate.from(DateTimeFormatter.ISO_LOCAL_DATE.parse(value)) }
    }

    @TypeConverter
    @JvmStatic
    fun fromLocalDate(value: LocalDate?): String? {
        return value?.let { DateTimeFormatter.ISO_LOCAL_DATE.format(value) }
    }

    @TypeConverter
    @JvmStatic
    fun toLocalTime(value: String?): LocalTime? {
        return value?.let { LocalTime.from(DateTimeFormatter.ISO_LOCAL_TIME.parse(value)) }
    }

    @TypeConverter
    @JvmStatic
    fun fromLocalTime(value: LocalTime?): String? {
        return value?.let { DateTimeFormatter.ISO_LOCAL_TIME.format(value) }
    }

    @TypeConverter
    @JvmStatic
    fun toStringList(list: List<String>): String {
        return Json.encodeToString(ListSerializer(String.serializer()), list)
    }

    @TypeConverter
    @JvmStatic
    fun fromStringList(value: String): List<String> {
        return Json.decodeFromString(ListSerializer(String.serializer()), value)
    }

    @TypeConverter
    @JvmStatic
    fun fromPurpose(value: String?): Product.Purpose? {
        // An unknown name makes valueOf throw IllegalArgumentException, which runCatching turns
        // into null, the same result as a null input.
        return runCatching { value?.let { Product.Purpose.valueOf(it) } }.getOrNull()
    }

}
