/*
 * Lets Room read stored status names back into LocalVisualStatus values.
 */
package com.bravovel.soltetra.subscriptions

import androidx.room.TypeConverter

object SubscriptionDbConverters {

    @TypeConverter
    @JvmStatic
    fun fromSubsLocalVisualStatus(value: String?): LocalVisualStatus? {
        // Null stays null, and an unknown name makes valueOf throw.
        return value?.let { LocalVisualStatus.valueOf(it) }
    }
}
