/*
 * Draws a full-width shimmering placeholder bar, 20dp tall, inset on the left and right by the
 * normal_plus0 dimension, with no vertical padding.
 */
package com.bravovel.soltetra.customer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.shimmerEffect

/**
 * As an extension on AnimatedVisibilityScope, it can only be called inside an AnimatedVisibility
 * content block, though the body never uses the receiver.
 */
@Composable
internal fun AnimatedVisibilityScope.CtaFooterShimmer() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.normal_plus0),
                top = 0.dp,
                end = dimensionResource(R.dimen.normal_plus0),
                bottom = 0.dp,
            )
            .height(20.dp)
            .shimmerEffect(),
    )
}
