package com.bravovel.soltetra.composeui

import androidx.annotation.ColorRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import com.bravovel.soltetra.R

/**
 * Rounded background filled with a linear gradient from [startColor] to [endColor] at [angle]
 * degrees (the gradient buttons of the paywalls). A change of the colours, e.g. when the button
 * turns active or inactive, is animated.
 */
fun Modifier.animatedBlurStyle(
    @ColorRes startColor: Int,
    @ColorRes endColor: Int,
    angle: Float,
    cornerRadius: Dp,
    isActive: Boolean,
): Modifier = composed {
    val start by animateColorAsState(colorResource(startColor), label = "gradientStart")
    val end by animateColorAsState(colorResource(endColor), label = "gradientEnd")
    val shape = RoundedCornerShape(cornerRadius)
    clip(shape).background(Brush.linearGradient(arrayOf(0f to start, 1f to end), angle), shape)
}

/**
 * The gradient of the app's active buttons (GradientButton's default colours and angle) on the
 * buttons' corner size: the selected tip tile.
 */
fun Modifier.blurStyleDefault(): Modifier = composed {
    animatedBlurStyle(
        startColor = R.color.button_gradient_start,
        endColor = R.color.button_gradient_end,
        angle = 105f,
        cornerRadius = dimensionResource(id = R.dimen.button_corner_size),
        isActive = true,
    )
}
