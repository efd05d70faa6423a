/*
 * Builds the Compose UI for a membership paywall: a header with an image above a centered title,
 * and a full-screen layout that can show a progress spinner on top. PaywallMemberShipScreen passes
 * nearly all of its parameters, some under other names, to PaywallMemberShipConstraintContent. It
 * hands that function the ConstraintLayout scope and invokes the value it returns. Apart from the
 * measured layout size, the screen keeps no state, so what it shows comes from the arguments of
 * each recomposition.
 */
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

/**
 * Stacks a decorative image above the title, both at full width; the image has a null content
 * description, so accessibility services skip it and read only the title.
 */
@Composable
internal fun MemberShipHeader(
    headerTitle: String,
    @DrawableRes vectorResource: Int
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The width fills the column and the height comes from a dimension resource, so the
        // painter is scaled into that box, with 40 dp of space above it and 30 dp below.
        Image(
            painter = painterResource(id = vectorResource),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 40.dp, bottom = 30.dp)
                .height(dimensionResource(R.dimen.astrologers_image_height))
        )
        // The 25 dp side padding keeps long titles away from the edges, and centered alignment
        // places each wrapped line in the middle.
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
internal fun PaywallMemberShipScreen(
    textConfig: TextConfig,
    headerText: String,
    @DrawableRes backgroundImageResId: Int,
    showCloseButton: Boolean,
    onCloseClicked: () -> Unit,
    buttonText: String,
    isPurchaseButtonActive: Boolean,
    useOurOwnPaywallUi: Boolean,
    itemType: String?,
    billingStatus: Boolean,
    buttonHeightScale: Float = 1f,
    buttonFontSizeScale: Float = 1f,
    onTermsAndPrivacyClicked: () -> Unit,
    onContinueConfirmed: () -> Unit
) {
    // Children of a Box draw in order, so the spinner declared after the ConstraintLayout appears
    // centered on top of it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        var size by remember { mutableStateOf(IntSize.Zero) }
        // The top and bottom padding use the same dimension and come before background, so the
        // white area is inset equally from both edges and the inset strips stay outside the white.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = dimensionResource(R.dimen.dialog_max_height_border),
                    bottom = dimensionResource(R.dimen.dialog_max_height_border)
                )
                .background(colorResource(R.color.white), shape = RectangleShape)
                .onSizeChanged {
                    // Each change in the measured pixel size is written into the remembered state,
                    // which holds IntSize.Zero until the first measurement.
                    size = it
                },
        ) {
            // The scrolling header with the sections, the footer with the button and the close
            // button.
            PaywallMemberShipConstraintContent(
                scope = this,
                textConfig = textConfig,
                buttonText = buttonText,
                isActiveButton = isPurchaseButtonActive,
                buttonVisible = useOurOwnPaywallUi,
                trialPeriod = itemType,
                buttonHeightScale = buttonHeightScale,
                buttonFontSizeScale = buttonFontSizeScale,
                termsAndPrivacyPressed = onTermsAndPrivacyClicked,
                buttonPressed = onContinueConfirmed,
                showCloseButton = showCloseButton,
                closePressed = onCloseClicked,
                headerTitle = headerText,
                headerImageResId = backgroundImageResId,
            )()
        }
        // While billingStatus is true, the spinner is drawn over the content, which stays composed
        // and visible underneath.
        if (billingStatus) {
            CircularProgressIndicator(
                modifier = Modifier.size(dimensionResource(R.dimen.large_progress_bar)),
                color = colorResource(R.color.design_color),
                strokeWidth = dimensionResource(R.dimen.large_progress_bar_stroke_width),
            )
        }
    }
}
