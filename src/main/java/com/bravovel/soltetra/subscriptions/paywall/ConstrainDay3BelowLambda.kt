/*
 * Constraint block kept as a reusable function object: it places an item below day3, separated by
 * marginBetweenSections, and aligns its end edge with day3's end.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

@Suppress("LocalVariableName")
class ConstrainDay3BelowLambda(
    val day3: ConstrainedLayoutReference,
    val marginBetweenSections: Dp,
) : ConstrainScope.() -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(day3.bottom, margin = marginBetweenSections)
        end.linkTo(day3.end)
    }
}
