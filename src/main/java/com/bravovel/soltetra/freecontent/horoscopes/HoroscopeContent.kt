package com.bravovel.soltetra.freecontent.horoscopes

/**
 * What the horoscope screen shows: [Loading] or [Loaded].
 */
sealed class HoroscopeContent

/**
 * Header with the credit message the server sent for the read horoscope.
 */
data class CreditMessageHeader(val message: String) : Header()
