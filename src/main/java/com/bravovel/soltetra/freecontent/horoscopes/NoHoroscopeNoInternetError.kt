package com.bravovel.soltetra.freecontent.horoscopes

/**
 * No data and no internet connection
 */
object NoHoroscopeNoInternetError : Header()
