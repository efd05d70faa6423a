/*
 * Declares one Roboto font family that maps five weights, from Light to Black, to bundled font
 * resources, so text styles can pick a face by FontWeight.
 */
package com.bravovel.soltetra.composeui

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.bravovel.soltetra.R

val robotoFamily = FontFamily(
    Font(R.font.roboto_light, weight = FontWeight.Light),
    Font(R.font.roboto_regular, weight = FontWeight.Normal),
    Font(R.font.roboto_medium, weight = FontWeight.Medium),
    Font(R.font.roboto_bold, weight = FontWeight.Bold),
    Font(R.font.roboto_black, weight = FontWeight.Black),
)
