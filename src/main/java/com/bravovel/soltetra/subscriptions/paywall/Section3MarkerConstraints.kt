/*
 * Follows the section-two marker rule for section three: the marker sits imageTopMargin dp below
 * section3Title's top and is centered between section1Image's start and end, so the markers share
 * one column.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class Section3MarkerConstraints(
    private val section3Title: ConstrainedLayoutReference,
    private val imageTopMargin: Float,
    private val section1Image: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(section3Title.top, margin = imageTopMargin.dp)

        scope.start.linkTo(section1Image.start)
        scope.end.linkTo(section1Image.end)
    }
}
