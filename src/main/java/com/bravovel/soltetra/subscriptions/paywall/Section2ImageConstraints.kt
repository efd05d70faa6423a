/*
 * Stretches an element vertically from the top of section2Image to the bottom of section3Image and
 * aligns its end with section2Image's end; no margins or width are set.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class Section2ImageConstraints(
    private val section2Image: ConstrainedLayoutReference,
    private val section3Image: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(section2Image.top)
        scope.bottom.linkTo(section3Image.bottom)
        scope.end.linkTo(section2Image.end)

        scope.height = Dimension.fillToConstraints
    }
}
