/*
 * Room table birth_chart with one row per planet, since planet is the primary key. It adds the
 * degree to the shared chart fields.
 */
package com.bravovel.soltetra.birthchart

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bravovel.soltetra.server.BirthChartDetail

@Entity("birth_chart")
@Keep
data class BirthChartEntity(
    @PrimaryKey
    override val planet: BirthChartDetail.Planet,
    val degree: Double,
    override val house: Int,
    override val zodiac: BirthChartDetail.ChartZodiac,
) : BirthChartData {
}
