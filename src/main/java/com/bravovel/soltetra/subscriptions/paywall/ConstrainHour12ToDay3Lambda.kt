/*
 * Constraint block that makes an item span vertically from hour12Image's top to day3Image's
 * bottom, with its end edge aligned to hour12Image's end.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

@Suppress("LocalVariableName")
class ConstrainHour12ToDay3Lambda(
    val hour12Image: ConstrainedLayoutReference,
    val day3Image: ConstrainedLayoutReference,
) : ConstrainScope.() -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(hour12Image.top)
        bottom.linkTo(day3Image.bottom)
        end.linkTo(hour12Image.end)
        // The height equals the distance between the two anchors, so the item grows or shrinks as
        // those images move.
        height = Dimension.fillToConstraints
    }
}
