/*
 * Room table birth_chart_local_read storing ids, at most one row each.
 */
package com.bravovel.soltetra.birthchart

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity("birth_chart_local_read")
data class BirthChartLocalRead(
    @PrimaryKey
    val id: Long,
)
