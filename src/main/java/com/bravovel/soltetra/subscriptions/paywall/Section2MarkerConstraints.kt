/*
 * Places a marker imageTopMargin dp below the top of the section2Title reference and centers it
 * horizontally over section1Image.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class Section2MarkerConstraints(
    private val section2Title: ConstrainedLayoutReference,
    private val imageTopMargin: Float,
    private val section1Image: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(section2Title.top, margin = imageTopMargin.dp)

        // Linking both sides to section1Image with the default bias centers the marker in that
        // column when the marker is narrower.
        scope.start.linkTo(section1Image.start)
        scope.end.linkTo(section1Image.end)
    }
}
