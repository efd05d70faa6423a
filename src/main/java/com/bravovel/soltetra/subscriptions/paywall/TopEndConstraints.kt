/*
 * Pins an element to the parent's top-end corner. With no size set, it keeps its wrapped content
 * size.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.constraintlayout.compose.ConstrainScope

object TopEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
