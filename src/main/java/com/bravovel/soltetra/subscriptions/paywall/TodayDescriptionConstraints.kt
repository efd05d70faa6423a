/*
 * Places a description below today, separated from it by marginBetweenSections, and stretches it
 * across the gap between todayImage's end and the parent's end.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TodayDescriptionConstraints(private val today: ConstrainedLayoutReference, private val marginBetweenSections: Dp, private val todayImage: ConstrainedLayoutReference, private val leftRightMargin: Dp) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(today.bottom, margin = marginBetweenSections)

            start.linkTo(todayImage.end, margin = leftRightMargin)
            end.linkTo(parent.end, margin = leftRightMargin)

            // The width is that gap minus both margins: a 360dp parent, a todayImage ending at
            // 100dp and 16dp margins give 228dp.
            width = Dimension.fillToConstraints
        }
    }
}
