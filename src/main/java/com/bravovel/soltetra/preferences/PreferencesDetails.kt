/*
 * Holds two push toggles and two reminder times. By default both toggles are on and both times are
 * DEFAULT_REMIND_TIME, the same values the database migration inserts. It is Serializable as a
 * whole.
 */
package com.bravovel.soltetra.preferences

import java.io.Serializable
import java.time.LocalTime

data class PreferencesDetails(
    val wantToReceiveHoroscopePush: Boolean = true,
    val horoscopePreferredRemindTime: LocalTime = DEFAULT_REMIND_TIME,
    val wantToReceiveQuotePush: Boolean = true,
    val quotePreferredRemindTime: LocalTime = DEFAULT_REMIND_TIME,
) : Serializable {
    companion object
}
