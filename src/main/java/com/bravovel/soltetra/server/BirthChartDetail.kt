/*
 * Serializable record of one chart body's position: degree, house and zodiac kept as raw numbers.
 * The optional reading defaults to null when absent, and the planet is encoded through
 * PlanetSerializer.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class BirthChartDetail(
    @Serializable(with = PlanetSerializer::class)
    val planet: Planet,
    val degree: Double,
    val house: Int,
    val zodiac: Int,
    val reading: BirthChartReading? = null
) {
    enum class Planet {
        SUN,
        MOON,
        MERCURY,
        VENUS,
        MARS,
        JUPITER,
        SATURN,
        ASCENDANT,
        RAHU,
        KETU
    }

    /**
     * Each sign carries its server-side number, one through twelve, in Aries-to-Pisces order.
     */
    enum class ChartZodiac(val serverNumerationZodiac: Int) {
        ARIES(1),
        TAURUS(2),
        GEMINI(3),
        CANCER(4),
        LEO(5),
        VIRGO(6),
        LIBRA(7),
        SCORPIO(8),
        SAGITTARIUS(9),
        CAPRICORN(10),
        AQUARIUS(11),
        PISCES(12);

        companion object
    }
}
