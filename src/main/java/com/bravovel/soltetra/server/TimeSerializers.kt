/*
 * Four kotlinx serializers map java.time values to JSON primitives. The Instant becomes a long of
 * epoch milliseconds, and the local date, time and date-time become ISO-8601 strings written with
 * toString and read back with parse.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/** Instants travel as epoch milliseconds, like the server time header and ConsumeContent. */
object InstantSerializer : KSerializer<Instant> {
    override val descriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.LONG)
    /**
     * toEpochMilli drops sub-millisecond precision and throws ArithmeticException for instants
     * beyond the long millisecond range.
     */
    override fun serialize(encoder: Encoder, value: Instant) = encoder.encodeLong(value.toEpochMilli())
    /**
     * A value of 1500 decodes to one and a half seconds after the epoch.
     */
    override fun deserialize(decoder: Decoder): Instant = Instant.ofEpochMilli(decoder.decodeLong())
}

/** ISO-8601 date, e.g. 2024-03-01. */
object LocalDateSerializer : KSerializer<LocalDate> {
    override val descriptor = PrimitiveSerialDescriptor("LocalDate", PrimitiveKind.STRING)
    /**
     * toString writes the ISO form that parse reads back; a year above 9999 gains a leading plus
     * sign.
     */
    override fun serialize(encoder: Encoder, value: LocalDate) = encoder.encodeString(value.toString())
    /**
     * Malformed text throws DateTimeParseException, which fails the whole decoding.
     */
    override fun deserialize(decoder: Decoder): LocalDate = LocalDate.parse(decoder.decodeString())
}

/** ISO-8601 time of day, e.g. 09:30:00. */
object LocalTimeSerializer : KSerializer<LocalTime> {
    override val descriptor = PrimitiveSerialDescriptor("LocalTime", PrimitiveKind.STRING)
    /**
     * toString omits zero seconds, so half past nine is written as 09:30, which parse still
     * accepts.
     */
    override fun serialize(encoder: Encoder, value: LocalTime) = encoder.encodeString(value.toString())
    /**
     * Fractions down to nanoseconds survive the round trip.
     */
    override fun deserialize(decoder: Decoder): LocalTime = LocalTime.parse(decoder.decodeString())
}

/** ISO-8601 local date and time, e.g. 2024-03-01T09:30:00. */
object LocalDateTimeSerializer : KSerializer<LocalDateTime> {
    override val descriptor = PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)
    /**
     * The time part uses the same shortest form, so exactly half past nine ends in T09:30.
     */
    override fun serialize(encoder: Encoder, value: LocalDateTime) = encoder.encodeString(value.toString())
    /**
     * The text must carry no offset or zone; a trailing Z makes parse throw.
     */
    override fun deserialize(decoder: Decoder): LocalDateTime = LocalDateTime.parse(decoder.decodeString())
}
