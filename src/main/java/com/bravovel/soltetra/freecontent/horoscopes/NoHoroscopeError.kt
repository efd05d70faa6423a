package com.bravovel.soltetra.freecontent.horoscopes

/**
 * No horoscopes
 */
object NoHoroscopeError : Header()
