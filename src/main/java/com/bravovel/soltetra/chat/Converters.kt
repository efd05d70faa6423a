/*
 * Room type converter that turns a stored string into the SupportedLang constant of the same name;
 * null stays null, and an unknown name makes valueOf throw.
 */
package com.bravovel.soltetra.chat

import androidx.room.TypeConverter
import com.bravovel.soltetra.SupportedLang

internal object Converters {

    @TypeConverter
    @JvmStatic
    fun fromSupportedLang(value: String?): SupportedLang? = value?.let { SupportedLang.valueOf(it) }
}
