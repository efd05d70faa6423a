/*
 * Shared read-only shape of a birth chart row: planet, house and zodiac.
 */
package com.bravovel.soltetra.birthchart

import com.bravovel.soltetra.server.BirthChartDetail

interface BirthChartData {
    val planet: BirthChartDetail.Planet
    val house: Int
    val zodiac: BirthChartDetail.ChartZodiac
}
