/*
 * Constraint block that makes an item span vertically from todayImage's top to hour12Image's
 * bottom, with its end edge aligned to todayImage's end.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

@Suppress("LocalVariableName")
class ConstrainTodayLambda(
    val todayImage: ConstrainedLayoutReference,
    val hour12Image: ConstrainedLayoutReference,
) : ConstrainScope.() -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(todayImage.top)
        bottom.linkTo(hour12Image.bottom)
        end.linkTo(todayImage.end)
        // The height equals the distance between the two anchors, so it follows their positions.
        height = Dimension.fillToConstraints
    }
}
