package com.bravovel.soltetra.subscriptions.paywall

import android.annotation.SuppressLint
import android.view.LayoutInflater
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.robotoFamily

/**
 * The oval is larger than its box on every side. With a 400 x 200 box it spans x from -54 to 454
 * and y from -60 to 240, so it pokes past all four edges.
 */
@Composable
internal fun HeaderBigCircle() {
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .fillMaxHeight(0.75f)
            .background(
                color = colorResource(id = R.color.paywall_circle_color1),
                shape = object : Shape {
                    override fun createOutline(
                        size: Size, layoutDirection: LayoutDirection, density: Density
                    ): Outline {
                        val ratio = 0.135f
                        val circle = Path().apply {
                            addOval(
                                Rect(
                                    left = -size.width * ratio,
                                    right = size.width * (1 + ratio),
                                    top = -size.height * 0.3f,
                                    bottom = size.height * (1 + 0.2f)
                                )
                            )
                        }
                        // Outline.Generic keeps the exact oval path; a rectangle or rounded
                        // outline could not hold a shape that overruns the bounds.
                        return Outline.Generic(circle)
                    }

                }),
    )
}

@Composable
internal fun BoxScope.HeaderMiddleCircle() {
    Box(
        modifier = Modifier
            .fillMaxWidth(0.45f)
            .fillMaxHeight(0.875f)
            .align(Alignment.TopEnd)
            .background(
                color = colorResource(id = R.color.paywall_circle_color2),
                shape = object : Shape {
                    override fun createOutline(
                        size: Size, layoutDirection: LayoutDirection, density: Density
                    ): Outline {
                        // The ratio sets only the left and bottom overrun; the right edge always
                        // sits at 150% of the width and the top at -25% of the height.
                        val ratio = 0.15f
                        val circle = Path().apply {
                            addOval(
                                Rect(
                                    left = -size.width * ratio,
                                    right = size.width * (1 + 0.5f),
                                    top = -size.height / 4,
                                    bottom = size.height * (1 + ratio)
                                )
                            )
                        }
                        return Outline.Generic(circle)
                    }

                }),
    )
}

/**
 * Anchored top-end at 18% of the width, this oval starts at 70% of the height and reaches 160% of
 * the width. With a 72 x 300 box it spans x 0..115 and y 210..345.
 */
@Composable
internal fun BoxScope.HeaderSmallCircle() {
    Box(
        modifier = Modifier
            .fillMaxWidth(0.18f)
            .fillMaxHeight(1f)
            .align(Alignment.TopEnd)
            .graphicsLayer { clip = false }
            .background(
                color = colorResource(id = R.color.paywall_circle_color3),
                shape = object : Shape {
                    override fun createOutline(
                        size: Size, layoutDirection: LayoutDirection, density: Density
                    ): Outline {
                        val ratio = 0.15f
                        val circle = Path().apply {
                            addOval(
                                Rect(
                                    left = 0f,
                                    right = size.width * (1 + 0.6f),
                                    top = size.height * 0.7f,
                                    bottom = size.height * (1 + ratio)
                                )
                            )
                        }
                        return Outline.Generic(circle)
                    }

                })
    )
}

/**
 * Inflating with a null root is what the lint suppression covers; AndroidView attaches the view
 * itself, so the layout's own root layout params are not applied.
 */
@SuppressLint("InflateParams")
@Composable
internal fun HeaderStatusBar() {
    AndroidView(
        factory = { context ->
            LayoutInflater.from(context).inflate(R.layout.paywall_status_bar, null)
        },
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(start = 6.dp, top = 6.dp),
    )
}

@Composable
internal fun HeaderTitle(minHeaderHeightInPx: Int, title: String) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            title,
            Modifier
                .fillMaxWidth(1f)
                .heightIn(
                    min = with(LocalDensity.current) { minHeaderHeightInPx.toDp() },
                    max = Dp.Unspecified
                )
                .wrapContentHeight(Alignment.Bottom)
                .padding(start = 20.dp, top = 14.dp, end = 20.dp),
            color = colorResource(R.color.always_black),
            fontSize = 30.sp,
            fontWeight = FontWeight.Black,
            fontFamily = robotoFamily,
            textAlign = TextAlign.Center,
        )
        // Fixed gap below the title, so the header stays taller than the title text.
        Spacer(modifier = Modifier.height(66.dp))
    }
}

@Composable
private fun Header(modifier: Modifier = Modifier, title: String, minHeaderHeightInPx: Int) {
    // Children paint in call order, later ones on top. The circles are stacked small, middle, big,
    // and the status bar and title draw over all of them.
    Box(modifier, contentAlignment = Alignment.TopStart) {
        HeaderSmallCircle()
        HeaderMiddleCircle()
        HeaderBigCircle()
        HeaderStatusBar()
        HeaderTitle(minHeaderHeightInPx, title)
    }
}

@Composable
private fun PaywallTodayTomorrowScreen(
    config: TextConfig,
    title: String,
    isSelected: Boolean,
    onClose: () -> Unit,
    subtitle: String,
    isEnabled: Boolean,
    isVisible: Boolean,
    footer: String? = null,
    showProgress: Boolean = false,
    widthFraction: Float = 1.0f,
    heightFraction: Float = 1.0f,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
    ) {
        // Holds the measured width in pixels. It stays 0 until the first layout pass reports a
        // size.
        val customMaxRealWidth = remember { mutableIntStateOf(0) }
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = dimensionResource(R.dimen.dialog_max_height_border),
                    bottom = dimensionResource(R.dimen.dialog_max_height_border)
                )
                .background(colorResource(id = R.color.white), shape = RectangleShape)
                .onSizeChanged(remember { { size: IntSize -> customMaxRealWidth.intValue = size.width } })
        ) {
            constraintLayoutContent(
                config,
                subtitle,
                isEnabled,
                isVisible,
                footer,
                widthFraction,
                heightFraction,
                onPrimaryClick,
                onSecondaryClick,
                isSelected,
                onClose,
                title,
                customMaxRealWidth
            )
        }
        // Declared after the ConstraintLayout, so the indicator draws on top of the content and is
        // centred by the outer Box.
        if (showProgress) {
            CircularProgressIndicator(
                modifier = Modifier.size(dimensionResource(R.dimen.large_progress_bar)),
                color = colorResource(R.color.design_color),
                strokeWidth = dimensionResource(R.dimen.large_progress_bar_stroke_width)
            )
        }
    }
}
