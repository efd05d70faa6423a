/*
 * Anchors an element to the bottom edge of its ConstraintLayout parent and stretches it across the
 * parent's full width, with no margins.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object ParentBottomConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)

        // The width spans from the start anchor to the end anchor, so it matches the parent's
        // width.
        scope.width = Dimension.fillToConstraints
    }
}
