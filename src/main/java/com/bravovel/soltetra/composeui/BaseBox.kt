/*
 * Builds a composed modifier that fills the available space with a white rectangle, inset at top
 * and bottom by a dimension resource.
 */
package com.bravovel.soltetra.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import com.bravovel.soltetra.R

fun Modifier.baseBox(): Modifier = composed {
    // Padding comes first, so the background is drawn only inside the insets and the padded strips
    // stay uncovered.
    padding(
        top = dimensionResource(R.dimen.dialog_max_height_border),
        bottom = dimensionResource(R.dimen.dialog_max_height_border)
    )
        .fillMaxSize()
        .background(colorResource(R.color.white), RectangleShape)
}
