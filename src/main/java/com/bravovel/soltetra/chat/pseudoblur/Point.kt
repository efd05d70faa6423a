/*
 * One animated dot: its fixed anchor, current segment start (x1, y1) and end (x2, y2), and its
 * paint.
 */
package com.bravovel.soltetra.chat.pseudoblur

import android.graphics.Paint

internal data class Point(
    val initialX: Float,
    val initialY: Float,
    var x1: Float,
    var y1: Float,
    var x2: Float,
    var y2: Float,
    val paint: Paint,
)
