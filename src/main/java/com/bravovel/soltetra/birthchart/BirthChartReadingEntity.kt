/*
 * Room row for one reading, keyed by id, adding like-sync state, a selection priority and a sync
 * time to the BirthChartReading fields.
 */
package com.bravovel.soltetra.birthchart

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bravovel.soltetra.server.BirthChartDetail
import java.time.Instant

@Entity
data class BirthChartReadingEntity(
    @PrimaryKey
    override val id: Long,
    override val planet: BirthChartDetail.Planet,
    override val title: String,
    override val text: String,
    override val liked: Boolean,
    val selectionPriority: Int,
    val isLikeSynced: Boolean,
    override val readDate: Instant?,
    val syncDate: Instant
) : BirthChartReading {
    /**
     * Computed with no backing field, so read state lives only in readDate.
     */
    override val isRead: Boolean
        get() = readDate != null
}
