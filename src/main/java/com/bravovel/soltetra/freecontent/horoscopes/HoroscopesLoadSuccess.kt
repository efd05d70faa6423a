/*
 * Loaded state holding at most one horoscope per Period, plus a flag to stop the animation.
 */
package com.bravovel.soltetra.freecontent.horoscopes

import com.bravovel.soltetra.server.Period

@Suppress("KDocMissingDocumentation")
data class HoroscopesLoadSuccess(
    val withStopAnimation: Boolean,
    val horoscopes: Map<Period, Horoscope>
) : HoroscopesLoadResult()
