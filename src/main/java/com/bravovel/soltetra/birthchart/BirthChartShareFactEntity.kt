/*
 * Room record of one share action, keyed by its timestamp, with a flag for whether it has been
 * synced.
 */
package com.bravovel.soltetra.birthchart

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

@Entity(tableName = "BirthChartShareFact")
data class BirthChartShareFactEntity(
    @PrimaryKey
    val dateOfSharing: Instant,
    val readingId: Long,
    val sharingPackage: String,
    val synced: Boolean
)
