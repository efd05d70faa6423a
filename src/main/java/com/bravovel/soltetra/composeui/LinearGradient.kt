package com.bravovel.soltetra.composeui

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Linear gradient
 *
 * @param colors List<Color>
 * @param stops List<Float>?
 * @param tileMode TileMode
 * @param angle Float
 * @param cssAngle Boolean, whether [angle] is given as a CSS angle (0° at the top, clockwise)
 */
class LinearGradient(
    val colors: List<Color> = listOf<Color>(),
    val stops: List<Float>? = null,
    val tileMode: TileMode = TileMode.Clamp,
    angle: Float = 0f,
    cssAngle: Boolean = false
) : ShaderBrush() {

    // Must be declared before angleInRadians, which is computed from it
    val normalizedAngle: Float = if (cssAngle) {
        // A CSS angle starts at the top and turns clockwise, so 90 - angle maps it to this class's
        // convention: CSS 0° becomes 90° and CSS 180° becomes 270°. Kotlin's % keeps the
        // dividend's sign, so adding 360 and taking % again keeps the result in [0, 360): -30
        // becomes 330.
        val superCssAngle = 90f - angle
        // This ensure normalizedAngle is not a neg value
        ((superCssAngle % 360f) + 360f) % 360f
    } else {
        ((angle % 360f) + 360f) % 360f
    }

    private val angleInRadians = Math.toRadians(normalizedAngle.toDouble()).toFloat()

    override fun createShader(size: Size): Shader {
        // Angles between 90° and 180° or between 270° and 360° are mirrored against the diagonal
        var quadrantCompensatedAngle = angleInRadians

        // Worked example, 100x100 at 0°: the diagonal is about 141.42, the inner angle is π/4 and
        // the compensated angle is -π/4. Half the line is 141.42 * 0.707 / 2 = 50, so the gradient
        // runs from (0,50) to (100,50). A zero width and height make the diagonal 0 and this
        // division NaN.
        val diagonalLength = sqrt(size.width.pow(2) + size.height.pow(2))
        // Angle between the width and the diagonal of the element
        val diagonalInnerAngle = acos(size.width / diagonalLength)

        quadrantCompensatedAngle =
            if ((normalizedAngle > 90f && normalizedAngle < 180f) || (normalizedAngle > 270f && normalizedAngle < 360f)) {
                PI.toFloat() - quadrantCompensatedAngle - diagonalInnerAngle
            } else {
                quadrantCompensatedAngle - diagonalInnerAngle
            }

        // Half the length of the gradient line: the diagonal projected onto the gradient direction
        val gradientLineLength =
            abs(diagonalLength * cos(quadrantCompensatedAngle)) / 2

        // Distances of the start and end points from the center
        val xDistanceFromCenter = (gradientLineLength * cos(angleInRadians))
        val yDistanceFromCenter = (gradientLineLength * sin(angleInRadians))

        // Start and end lie on opposite sides of the center along the gradient direction (y axis points down)
        val start = size.center + Offset(-xDistanceFromCenter, yDistanceFromCenter)
        // The end gets a negative y, so at 90° on 200x100 the gradient runs from (100,100) up to
        // (100,0).
        val end = size.center + Offset(xDistanceFromCenter, -yDistanceFromCenter)

        return LinearGradientShader(
            from = start,
            to = end,
            colors = colors,
            colorStops = stops,
            tileMode = tileMode
        )
    }

    /**
     * Equality uses the normalized angle, so angles 450 and 90 are equal, as are CSS 0 and plain
     * 90.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinearGradient) return false

        if (colors != other.colors) return false
        if (stops != other.stops) return false
        if (normalizedAngle != other.normalizedAngle) return false
        if (tileMode != other.tileMode) return false

        return true
    }

    /**
     * The fields must match equals, so equal gradients hash the same.
     */
    override fun hashCode(): Int {
        var result = colors.hashCode()
        result = 31 * result + (stops?.hashCode() ?: 0)
        result = 31 * result + normalizedAngle.hashCode()
        result = 31 * result + tileMode.hashCode()
        return result
    }

    override fun toString(): String {
        return "LinearGradient(colors=$colors, stops=$stops, angle=$normalizedAngle, tileMode=$tileMode)"
    }
}
