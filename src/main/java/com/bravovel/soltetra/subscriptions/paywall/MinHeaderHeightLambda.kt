package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

@Suppress("LocalVariableName")
class MinHeaderHeightLambda(
    val minHeaderHeight: MutableIntState,
) : (IntSize) -> Unit {
    /**
     * Example: 1000 px gives 240. Zero means unset, so a height under 5 px yields 0 and is
     * retried.
     */
    override fun invoke(size: IntSize) {
        // Set once, from the first measured size: 24% of the height
        if (minHeaderHeight.intValue == 0) minHeaderHeight.intValue = size.height
            .let { (it * 0.24f).toInt() }
    }
}
