package com.bravovel.soltetra.server

import java.util.Locale

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Encodes a Locale as its toString form, for example en_US, and decodes it the same way.
 */
object LocaleSerializer : KSerializer<Locale> {
	override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Locale", PrimitiveKind.STRING)

	override fun deserialize(decoder: Decoder): Locale {
		val str = decoder.decodeString()
		// Throws NoSuchElementException when no available locale's toString matches, such as for
		// an empty or unknown string.
		return Locale.getAvailableLocales().first { it.toString() == str }
	}

	override fun serialize(encoder: Encoder, value: Locale) {
		val str = value.toString()
		encoder.encodeString(str)
	}
}
