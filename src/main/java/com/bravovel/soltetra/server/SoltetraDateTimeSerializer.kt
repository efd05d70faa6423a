/*
 * Converts SoltetraDateTime to and from a single JSON string: ISO date-time text when a time is
 * present, ISO date text when it is not.
 */
package com.bravovel.soltetra.server

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SoltetraDateTimeSerializer : KSerializer<SoltetraDateTime> {

  override fun deserialize(decoder: Decoder): SoltetraDateTime {
    val dateTimeString = decoder.decodeString()
    return try {
      // A string without a time part fails here and falls through to the date-only parse, which
      // gives a null time; if that also fails, its DateTimeParseException propagates.
      val dateTime = LocalDateTime.parse(dateTimeString, DateTimeFormatter.ISO_DATE_TIME)
      SoltetraDateTime(dateTime.toLocalDate(), dateTime.toLocalTime())
    } catch (e: DateTimeParseException) {
      SoltetraDateTime(LocalDate.parse(dateTimeString, DateTimeFormatter.ISO_DATE), null)
    }
  }

  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("SoltetraDateTime", PrimitiveKind.STRING)

  override fun serialize(encoder: Encoder, value: SoltetraDateTime) {
    // Mirrors deserialize, so a null time round-trips as date-only text.
    val dateString = if (value.time == null) {
      value.date.format(DateTimeFormatter.ISO_DATE)
    } else {
      LocalDateTime.of(value.date, value.time).format(DateTimeFormatter.ISO_DATE_TIME)
    }
    encoder.encodeString(dateString)
  }
}
