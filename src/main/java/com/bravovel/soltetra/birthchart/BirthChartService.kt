/*
 * Contract for birth chart data: Flows for chart info, charts, readings and unread count, plus
 * suspend calls that like, dislike, share or consume one reading by id.
 */
package com.bravovel.soltetra.birthchart

import kotlinx.coroutines.flow.Flow

interface BirthChartService {

    fun observeChartInfo(): Flow<BirthChartInfo>

    fun observeBirthChart(): Flow<List<BirthChartEntity>>
    fun observeBirthChartReading(): Flow<List<BirthChartReadingEntity>>
    suspend fun likeBirthChart(readingId: Long)
    suspend fun dislikeBirthChart(readingId: Long)
    suspend fun shareBirthChart(sharingPackage: String, readingId: Long)
    suspend fun consume(readingId: Long)
    fun observeUnreadCount(): Flow<Int>

    fun resetBadgePlusOne()
}
