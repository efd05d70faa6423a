/*
 * Holds a user's horoscope push settings: a general push flag and remind time, plus optional flags
 * and times for today's and for tomorrow's horoscope. The LocalTime fields are @Contextual, so any
 * Json instance that encodes or decodes this class needs a LocalTime serializer registered in its
 * serializers module. equals, hashCode and toString are written by hand over all six properties,
 * which gives a plain class value semantics.
 */
package com.bravovel.soltetra.server

import java.time.LocalTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class HoroscopePreferences(
    val wantToReceiveHoroscopePush: Boolean,
    @Contextual val horoscopePreferredRemindTime: LocalTime?,
    val wantToReceiveTodaysHoroscopePush: Boolean? = null,
    val wantToReceiveTomorrowsHoroscopePush: Boolean? = null,
    @Contextual val todaysHoroscopePreferredRemindTime: LocalTime? = null,
    @Contextual val tomorrowsHoroscopePreferredRemindTime: LocalTime? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HoroscopePreferences) return false

        if (wantToReceiveHoroscopePush != other.wantToReceiveHoroscopePush) return false
        if (horoscopePreferredRemindTime != other.horoscopePreferredRemindTime) return false
        if (wantToReceiveTodaysHoroscopePush != other.wantToReceiveTodaysHoroscopePush) return false
        if (wantToReceiveTomorrowsHoroscopePush != other.wantToReceiveTomorrowsHoroscopePush) return false
        if (todaysHoroscopePreferredRemindTime != other.todaysHoroscopePreferredRemindTime) return false
        if (tomorrowsHoroscopePreferredRemindTime != other.tomorrowsHoroscopePreferredRemindTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each property in with multiplier 31 and counts null as 0, so objects that are
        // equal under equals also hash alike.
        var result = wantToReceiveHoroscopePush.hashCode()
        result = 31 * result + (horoscopePreferredRemindTime?.hashCode() ?: 0)
        result = 31 * result + (wantToReceiveTodaysHoroscopePush?.hashCode() ?: 0)
        result = 31 * result + (wantToReceiveTomorrowsHoroscopePush?.hashCode() ?: 0)
        result = 31 * result + (todaysHoroscopePreferredRemindTime?.hashCode() ?: 0)
        result = 31 * result + (tomorrowsHoroscopePreferredRemindTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Lists every property in declaration order, and a null value prints as the text null.
        return "HoroscopePreferences(wantToReceiveHoroscopePush=" + wantToReceiveHoroscopePush +
            ", horoscopePreferredRemindTime=" + horoscopePreferredRemindTime +
            ", wantToReceiveTodaysHoroscopePush=" + wantToReceiveTodaysHoroscopePush +
            ", wantToReceiveTomorrowsHoroscopePush=" + wantToReceiveTomorrowsHoroscopePush +
            ", todaysHoroscopePreferredRemindTime=" + todaysHoroscopePreferredRemindTime +
            ", tomorrowsHoroscopePreferredRemindTime=" + tomorrowsHoroscopePreferredRemindTime + ")"
    }
}
