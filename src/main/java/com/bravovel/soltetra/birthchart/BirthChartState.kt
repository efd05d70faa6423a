/*
 * Mavericks screen state for birth charts; by default it is empty, with mode NOT_AVAILABLE, status
 * CALCULATED and no message.
 */
package com.bravovel.soltetra.birthchart

import com.airbnb.mvrx.MavericksState
import com.bravovel.soltetra.server.ApplicationSettings.BirthChartMode
import com.bravovel.soltetra.server.BirthChartData.ChartStatus

data class BirthChartState(
    val data: List<BirthChartData> = listOf(),
    val chartInfo: BirthChartInfo = BirthChartInfo(
        BirthChartMode.NOT_AVAILABLE,
        ChartStatus.CALCULATED,
        null
    ),
    val status: ChartStatus? = null,
    val readings: List<BirthChartReading> = listOf(),
) : MavericksState
