/*
 * Pins an element to the parent's top and stretches it from section1Image's end to the parent's
 * end, inset by leftRightMargin dp on both sides.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class Section1ImageConstraints(
    private val section1Image: ConstrainedLayoutReference,
    private val leftRightMargin: Float,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        // The Float margin becomes dp units, so 16f gives 16.dp.
        scope.start.linkTo(section1Image.end, margin = leftRightMargin.dp)
        scope.end.linkTo(scope.parent.end, margin = leftRightMargin.dp)

        scope.width = Dimension.fillToConstraints
    }
}
