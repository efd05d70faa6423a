/*
 * Stretches an element from the top of section3Image down to the bottom of bottomHelper and aligns
 * its end with section3Image's end, so its height follows the distance between those anchors.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class Section3ImageConstraints(
    private val section3Image: ConstrainedLayoutReference,
    private val bottomHelper: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(section3Image.top)
        scope.bottom.linkTo(bottomHelper.bottom)
        scope.end.linkTo(section3Image.end)

        scope.height = Dimension.fillToConstraints
    }
}
