/*
 * Screen state for the horoscope view; content starts as Loading.
 */
package com.bravovel.soltetra.freecontent.horoscopes

import com.airbnb.mvrx.MavericksState

data class HoroscopeState(
    val content: HoroscopeContent = Loading,
    val wasReadFromDB: Boolean = false,
    val header: Header? = null,
    val readInCurrentView: Set<Long> = setOf()
): MavericksState
