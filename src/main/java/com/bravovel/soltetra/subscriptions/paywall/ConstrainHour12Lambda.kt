/*
 * Constraint block that puts an item's top imageTopMargin below the top of hour12 and links its
 * start and end to todayImage.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

@Suppress("LocalVariableName")
class ConstrainHour12Lambda(
    val hour12: ConstrainedLayoutReference,
    val imageTopMargin: Dp,
    val todayImage: ConstrainedLayoutReference,
) : ConstrainScope.() -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(hour12.top, margin = imageTopMargin)
        // With both horizontal edges tied to todayImage, a narrower item is centered on
        // todayImage's column.
        start.linkTo(todayImage.start)
        end.linkTo(todayImage.end)
    }
}
