/*
 * Puts an element at the parent's start, with its top imageTopMargin dp below the top of the
 * reference passed as section1Title.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class Section1TitleConstraints(
    private val section1Title: ConstrainedLayoutReference,
    private val imageTopMargin: Float,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(section1Title.top, margin = imageTopMargin.dp)
        // No end anchor or width is set, so the element keeps its measured width.
        scope.start.linkTo(scope.parent.start)
    }
}
