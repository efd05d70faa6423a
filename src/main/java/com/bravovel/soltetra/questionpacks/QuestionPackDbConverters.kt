package com.bravovel.soltetra.questionpacks

import androidx.room.TypeConverter

/**
 * Reads the enum columns of QuestionPackEntity, which are stored by constant name. A null column
 * stays null; an unknown stored name makes valueOf throw IllegalArgumentException.
 */
internal object QuestionPackDbConverters {

    @TypeConverter
    fun fromVisualStatus(value: String?): QuestionPackEntity.Status? = value?.let { QuestionPackEntity.Status.valueOf(it) }

    @TypeConverter
    fun fromProductType(value: String?): QuestionPackEntity.ProductType? = value?.let { QuestionPackEntity.ProductType.valueOf(it) }
}
