/*
 * Gives composables a loading-placeholder modifier whose horizontal gradient brush is rebuilt each
 * frame from an offset animation that repeats forever.
 */
package com.bravovel.soltetra.composeui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Placeholder fill of a view that is still loading: a light band sweeping across a grey box.
 */
fun Modifier.shimmerEffect(): Modifier = composed {
    val transition = rememberInfiniteTransition(label = "shimmer")
    // The offset runs linearly from -600 to 600 px in 1200 ms, then jumps back to -600 (Restart,
    // not Reverse), so the band always moves in one direction at 1 px per ms.
    val offset by transition.animateFloat(
        initialValue = -600f,
        targetValue = 600f,
        animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmerOffset",
    )
    // The gradient spans the 600 px from offset to offset+600, so at offset 0 the light colour
    // sits at x=300. The default clamp mode fills everything outside that span with the grey end
    // colour.
    background(
        Brush.linearGradient(
            colors = listOf(Color(0xFFE0E0E0), Color(0xFFF5F5F5), Color(0xFFE0E0E0)),
            start = Offset(offset, 0f),
            end = Offset(offset + 600f, 0f),
        )
    )
}
