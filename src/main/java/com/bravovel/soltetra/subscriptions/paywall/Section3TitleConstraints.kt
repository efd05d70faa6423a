/*
 * Places an element marginBetweenSections dp below the bottom of the section3Title reference,
 * aligns its end with that reference's end, and leaves its width to its own content.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class Section3TitleConstraints(
    private val section3Title: ConstrainedLayoutReference,
    private val marginBetweenSections: Float,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(section3Title.bottom, margin = marginBetweenSections.dp)
        scope.end.linkTo(section3Title.end)
    }
}
