package com.bravovel.soltetra.freecontent.horoscopes

/**
 * Horoscopes content is loading
 */
object Loading : HoroscopeContent()
