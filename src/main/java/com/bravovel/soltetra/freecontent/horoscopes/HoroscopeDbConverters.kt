/*
 * Room type converter that reads a stored text column back into a Period; null stays null.
 */
package com.bravovel.soltetra.freecontent.horoscopes

import androidx.room.TypeConverter
import com.bravovel.soltetra.server.Period

object HoroscopeDbConverters {
    @TypeConverter
    @JvmStatic
    fun fromPeriod(value: String?): Period? = value?.let { Period.valueOf(it) }
}
