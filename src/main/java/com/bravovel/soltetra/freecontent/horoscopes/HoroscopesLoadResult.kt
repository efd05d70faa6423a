/*
 * Sealed root of the horoscope loading states, such as loading and success.
 */
package com.bravovel.soltetra.freecontent.horoscopes

@Suppress("KDocMissingDocumentation")
sealed class HoroscopesLoadResult
