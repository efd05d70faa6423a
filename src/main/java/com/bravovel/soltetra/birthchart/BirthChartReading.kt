/*
 * Read-only shape of one planet reading; BirthChartReadingEntity implements it and adds sync and
 * priority fields.
 */
package com.bravovel.soltetra.birthchart

import com.bravovel.soltetra.server.BirthChartDetail
import java.time.Instant

interface BirthChartReading {
    val id: Long
    val planet: BirthChartDetail.Planet
    val title: String
    val text: String
    val liked: Boolean
    val readDate: Instant?
    val isRead: Boolean
}
