/*
 * Constraint block that puts an item marginBetweenSections below hour12 and fills the width
 * between todayImage's end and the parent's end.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

@Suppress("LocalVariableName")
class ConstrainSectionLambda(
    val hour12: ConstrainedLayoutReference,
    val marginBetweenSections: Dp,
    val todayImage: ConstrainedLayoutReference,
    val leftRightMargin: Dp,
) : ConstrainScope.() -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(hour12.bottom, margin = marginBetweenSections)
        start.linkTo(todayImage.end, leftRightMargin)
        end.linkTo(parent.end, leftRightMargin)
        // The width is whatever remains after both margins: with a 360dp parent, todayImage ending
        // at 80dp and a 16dp leftRightMargin, it is 360 - 80 - 32 = 248dp.
        width = Dimension.fillToConstraints
    }
}
