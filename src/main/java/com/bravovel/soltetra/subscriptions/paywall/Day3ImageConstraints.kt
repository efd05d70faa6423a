/*
 * Positions an element so it shares day3Image's top and end edges and runs down to bottomHelper's
 * bottom. Because the height is fillToConstraints, the height equals that vertical span and not
 * the content's own height.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class Day3ImageConstraints(private val day3Image: ConstrainedLayoutReference, private val bottomHelper: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(day3Image.top)
        constrainScope.bottom.linkTo(bottomHelper.bottom)
        constrainScope.end.linkTo(day3Image.end)
        constrainScope.height = Dimension.fillToConstraints
    }
}
