package com.bravovel.soltetra.birthchart

import androidx.annotation.IntegerRes

import com.bravovel.soltetra.R

/**
 Specifies the output filename prefix and the dimensions of the image according to the use case
 */
enum class ImageType(
    val width: Int = 960,
    val height: Int = 1280,
    @IntegerRes val titleMaxTextSizeRes: Int = R.integer.birth_chart_sharing_reading_title_text_size,
    val filePrefix: String,
) {
    /**
     * Uses the default 960x1280 size and title text size. Output file names start with this
     * prefix.
     */
    CHART_READING(filePrefix = "shr_cr_"),
}
