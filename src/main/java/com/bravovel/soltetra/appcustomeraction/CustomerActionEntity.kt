/*
 * Room row for one queued customer action, keyed by a random UUID string, with optional screen and
 * params.
 */
package com.bravovel.soltetra.appcustomeraction

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

@Entity(tableName = "customerAction")
data class CustomerActionEntity(
    @PrimaryKey
    val id: String,
    val action: String,
    val timestamp: Instant,
    val screen: String?,
    val params: ActionParams?,
)
