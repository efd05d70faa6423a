/*
 * Mavericks screen state holding the astrologer list, empty by default.
 */
package com.bravovel.soltetra.astrologers

import com.airbnb.mvrx.MavericksState

data class AstrologersState(
    val astrologer: List<Astrologer> = emptyList()
) : MavericksState
