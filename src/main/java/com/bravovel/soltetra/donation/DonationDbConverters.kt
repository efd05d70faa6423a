/*
 * Turns a stored status name back into the enum for Room.
 */
package com.bravovel.soltetra.donation

import androidx.room.TypeConverter

internal object DonationDbConverters {

    @TypeConverter
    fun fromStatus(value: String?): DonationEntity.Status? = value?.run { DonationEntity.Status.valueOf(this) }
}
