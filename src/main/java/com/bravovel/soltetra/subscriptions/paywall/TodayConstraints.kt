/*
 * Places an element at the parent's start edge, with its top offset below today's top by
 * imageTopMargin. For example, a 12.dp margin puts it 12dp lower than today's top.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TodayConstraints(private val today: ConstrainedLayoutReference, private val imageTopMargin: Dp) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(today.top, imageTopMargin)
            start.linkTo(parent.start)
        }
    }
}
