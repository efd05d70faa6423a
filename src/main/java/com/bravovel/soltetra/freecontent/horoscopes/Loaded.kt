package com.bravovel.soltetra.freecontent.horoscopes

/**
 * Horoscopes content loaded
 */
data class Loaded(
    /**
     * Whether the animation should be stopped.
     */
    val withStopAnimation: Boolean = false,
    /**
     * Horoscope for today.
     * It can be null.
     */
    val todayHoroscope: Horoscope? = null,
) : HoroscopeContent()
