/*
 * Stateless singleton marking that horoscopes are still being loaded.
 */
package com.bravovel.soltetra.freecontent.horoscopes

@Suppress("KDocMissingDocumentation")
object HoroscopesLoading : HoroscopesLoadResult()
