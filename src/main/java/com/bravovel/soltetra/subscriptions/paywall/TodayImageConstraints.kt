/*
 * Pins an element to the parent's top and links its end to the parent's end with leftRightMargin.
 * Because the width is fillToConstraints, the width comes from the horizontal links and not from
 * the content.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TodayImageConstraints(private val todayImage: ConstrainedLayoutReference, private val leftRightMargin: Dp) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top)

            start.linkTo(todayImage.end, margin = leftRightMargin)
            end.linkTo(parent.end, margin = leftRightMargin)

            width = Dimension.fillToConstraints
        }
    }
}
