/*
 * Places a body element below the reference passed as section1Title, in the gap between
 * section1Image's end and the parent's end, and stretches it to fill that gap.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class Section1BodyConstraints(
    private val section1Title: ConstrainedLayoutReference,
    private val marginBetweenSections: Float,
    private val section1Image: ConstrainedLayoutReference,
    private val leftRightMargin: Float,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(section1Title.bottom, margin = marginBetweenSections.dp)

        scope.start.linkTo(section1Image.end, margin = leftRightMargin.dp)
        scope.end.linkTo(scope.parent.end, margin = leftRightMargin.dp)

        // With a 360dp parent, section1Image ending at 64dp and 16f margins, the width becomes 360
        // - 16 - (64 + 16) = 264dp.
        scope.width = Dimension.fillToConstraints
    }
}
