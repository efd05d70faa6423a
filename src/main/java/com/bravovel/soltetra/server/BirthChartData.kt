package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

/** The birth chart part of [Changes]. */
@Serializable
data class BirthChartData(
    val chartStatus: ChartStatus,
    val chartMessage: String? = null,
    val details: List<BirthChartDetail>? = null,
) {
    /** serverNumerationStatus is the number the app keeps the status under (BirthChartPrefs). */
    enum class ChartStatus(val serverNumerationStatus: Int) {
        CALCULATED(0),
        NOT_READY_YET(1),
        NOT_AVAILABLE_NO_PLACE(2),
        NOT_AVAILABLE_NO_TIME(3),
        CHART_NO_CHART_STATUS_MESSAGE(4),
        UNKNOWN_ERROR(5),
    }
}
