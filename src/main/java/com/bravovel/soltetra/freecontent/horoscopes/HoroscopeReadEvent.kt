/*
 * Event that pairs a read horoscope id with its credit message.
 */
package com.bravovel.soltetra.freecontent.horoscopes

data class HoroscopeReadEvent(val horoscopeId: Long, val creditMessage: String)
