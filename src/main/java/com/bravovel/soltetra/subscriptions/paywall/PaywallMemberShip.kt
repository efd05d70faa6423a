package com.bravovel.soltetra.subscriptions.paywall

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.robotoFamily

@Composable
private fun MemberShipHeader(
    headerTitle: String,
    @DrawableRes vectorResource: Int
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = vectorResource),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 40.dp, bottom = 30.dp)
                .height(dimensionResource(R.dimen.astrologers_image_height))
        )
        Text(
            text = headerTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 25.dp, end = 25.dp, bottom = 30.dp),
            color = colorResource(R.color.black),
            fontSize = 24.sp,
            fontFamily = robotoFamily,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center
        )

    }

}

@Composable
private fun PaywallMemberShipScreen(
    config: TextConfig,
    title: String,
    imageRes: Int,
    isSelected: Boolean,
    onBack: () -> Unit,
    buttonText: String,
    showBadge: Boolean,
    showSection: Boolean,
    subtitle: String? = null,
    showProgress: Boolean = false,
    weight: Float = 1f,
    alpha: Float = 1f,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        var size by remember { mutableStateOf(IntSize.Zero) }
        // Padding comes before background, so the top and bottom border strips stay outside the
        // white fill and only the inner area is painted.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = dimensionResource(R.dimen.dialog_max_height_border),
                    bottom = dimensionResource(R.dimen.dialog_max_height_border)
                )
                .background(colorResource(R.color.white), shape = RectangleShape)
                .onSizeChanged {
                    // Because this follows the padding, the reported size excludes the border
                    // strips. It starts at IntSize.Zero until the first layout pass.
                    size = it
                },
        ) {
            val (content, footer) = createRefs()
            // Content fills the space above the footer
            Box(
                Modifier.constrainAs(content) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(footer.top)
                    // Without fillToConstraints the box would wrap its content and sit centred
                    // between the links instead of stretching from the parent top to the footer.
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            ) {
                Column {
                    MemberShipHeader(headerTitle = title, vectorResource = imageRes)
                    ConstraintLayout {
                        val (section1Image, section2Image, sectionLine) = createRefs()
                        Box(Modifier.constrainAs(section1Image) { top.linkTo(parent.top) })
                        // Stacking the second image under the first gives the line a vertical span
                        // covering both.
                        Box(Modifier.constrainAs(section2Image) { top.linkTo(section1Image.bottom) })
                        // Line running from the first section image down to the second one
                        Box(
                            Modifier.constrainAs(sectionLine) {
                                top.linkTo(section1Image.top)
                                bottom.linkTo(section2Image.bottom)
                                end.linkTo(section1Image.end)
                                // Needed so the line stretches between its top and bottom links.
                                // With wrap content it would take its content's height instead.
                                height = Dimension.fillToConstraints
                            },
                        )
                    }
                }
            }
            Box(
                Modifier.constrainAs(footer) {
                    // Only the bottom is linked, so the footer's own height sets where the content
                    // area ends.
                    bottom.linkTo(parent.bottom)
                },
            )
        }
        // Declared after the ConstraintLayout, so it draws on top of the screen, centred by the
        // outer Box's alignment.
        if (showProgress) {
            CircularProgressIndicator(
                modifier = Modifier.size(dimensionResource(R.dimen.large_progress_bar)),
                color = colorResource(R.color.design_color),
                strokeWidth = dimensionResource(R.dimen.large_progress_bar_stroke_width),
            )
        }
    }
}
