/*
 * Pins an element to the parent's bottom edge and stretches it between the parent's start and end.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object FullWidthConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            bottom.linkTo(parent.bottom)

            start.linkTo(parent.start)
            end.linkTo(parent.end)

            // Without fillToConstraints the width would wrap the content, and the element would
            // sit centred between the two links.
            width = Dimension.fillToConstraints
        }
    }
}
