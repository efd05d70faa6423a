package com.bravovel.soltetra.composeui

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

/**
 * Creates a [LinearGradient] from color stops
 *
 * @param angle gradient angle in degrees
 * @param tileMode tile mode of the shader
 */
fun Brush.Companion.linearGradient(
    colorStops: Array<Pair<Float, Color>>,
    angle: Float = 0f,
    tileMode: TileMode = TileMode.Clamp
) =
    LinearGradient(
        colors = colorStops.map { it.second },
        stops = colorStops.map { it.first },
        tileMode = tileMode,
        angle = angle,
        cssAngle = false
    )
