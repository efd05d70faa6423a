/*
 * Holds the configured birth chart mode together with the chart's status and message, both of
 * which may be null.
 */
package com.bravovel.soltetra.birthchart

import com.bravovel.soltetra.server.ApplicationSettings
import com.bravovel.soltetra.server.BirthChartData.ChartStatus

data class BirthChartInfo(
    val birthChartMode: ApplicationSettings.BirthChartMode,
    val chartStatus: ChartStatus?,
    val chartMessage: String?,
)
