/*
 * Pairs an id, marked as primary key, with a liked flag.
 */
package com.bravovel.soltetra.birthchart

import androidx.room.PrimaryKey

data class BirthChartLike(
    @PrimaryKey
    val id: Long,
    val liked: Boolean,
)
