/*
 * Maps a Locale to a single string and back: encoding writes its toString form, and decoding first
 * looks for an available locale whose toString equals that string.
 */
package com.bravovel.soltetra.server

import java.util.Locale

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocaleSerializer : KSerializer<Locale> {
	override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Locale", PrimitiveKind.STRING)

	/**
	 * Splitting with limit 3 keeps later underscores in the variant, so "de_CH_X_Y" gives language
	 * "de", country "CH" and variant "X_Y"; absent parts default to empty.
	 */
	override fun deserialize(decoder: Decoder): Locale {
		val str = decoder.decodeString()
		// When no available locale's toString matches, builds one from the language, country and
		// variant parts of the string.
		return Locale.getAvailableLocales().firstOrNull { it.toString() == str }
			?: str.split('_', limit = 3).let { Locale(it[0], it.getOrElse(1) { "" }, it.getOrElse(2) { "" }) }
	}

	override fun serialize(encoder: Encoder, value: Locale) {
		val str = value.toString()
		encoder.encodeString(str)
	}
}
