/*
 * Room type converter that turns an Instant into epoch milliseconds and keeps null as null.
 */
package com.bravovel.soltetra.birthchart

import androidx.room.TypeConverter
import java.time.Instant

object BirthChartDbConverters {
    @Suppress("unused")
    @TypeConverter
    fun fromInstant(value: Instant?): Long? = value?.toEpochMilli()
}
