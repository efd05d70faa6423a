/*
 * Constraint block that stretches an item across the whole parent width, from the parent's top
 * down to the top of footer.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

@Suppress("LocalVariableName")
class ConstrainFooterLambda(
    val footer: ConstrainedLayoutReference,
) : ConstrainScope.() -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        bottom.linkTo(footer.top)
        // fillToConstraints sizes the item to the space between its anchors; a wrap-content size
        // would instead be centered inside that space.
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
}
