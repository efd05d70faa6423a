/*
 * Places a body element below the reference passed as section2Title and stretches it between
 * section1Image's end and the parent's end.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class Section2BodyConstraints(
    private val section2Title: ConstrainedLayoutReference,
    private val marginBetweenSections: Float,
    private val section1Image: ConstrainedLayoutReference,
    private val leftRightMargin: Float,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(section2Title.bottom, margin = marginBetweenSections.dp)

        // Section1BodyConstraints uses the same section1Image anchor and margin, so this body's
        // start lines up with the first section's body.
        scope.start.linkTo(section1Image.end, margin = leftRightMargin.dp)
        scope.end.linkTo(scope.parent.end, margin = leftRightMargin.dp)

        scope.width = Dimension.fillToConstraints
    }
}
