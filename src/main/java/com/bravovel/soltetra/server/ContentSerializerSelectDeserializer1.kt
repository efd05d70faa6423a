/*
 * Lazily supplies a prebuilt message, used for ContentSerializer's unrecognised-content warning.
 */
package com.bravovel.soltetra.server

internal class ContentSerializerSelectDeserializer1(private val message: String) : () -> String by { message }
