package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

/** The birth chart part of [Changes]. */
@Serializable
data class BirthChartData(
    val chartStatus: ChartStatus,
    val chartMessage: String? = null,
    val details: List<BirthChartDetail>? = null,
) {
    enum class ChartStatus {
        CALCULATED,
        NOT_READY_YET,
        NOT_AVAILABLE_NO_PLACE,
        NOT_AVAILABLE_NO_TIME,
        CHART_NO_CHART_STATUS_MESSAGE,
        UNKNOWN_ERROR,
    }
}
