/*
 * Compose UI for a customer profile form, stacking an optional email field, an optional tappable
 * "already registered" line and an animated call-to-action footer. ProfileScreen keeps no state of
 * its own: every value and every callback comes from the caller, and it only decides which parts
 * appear. AlreadyRegistered is used inside it and passes taps through clickableWithDebounce to
 * restoreProfileClick.
 */
package com.bravovel.soltetra.customer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.EmailInput
import com.bravovel.soltetra.composeui.FontSizes
import com.bravovel.soltetra.composeui.clickableWithDebounce
import com.bravovel.soltetra.composeui.robotoFamily

/**
 * Centred, full-text link shown only when the caller asks for a restore option; the caller's
 * modifier gets the click handler chained onto it, so padding and width set by ProfileScreen stay
 * in effect.
 */
@Composable
internal fun AlreadyRegistered(
    modifier: Modifier = Modifier,
    restoreProfileClick: () -> Unit
) {
    Text(
        modifier = modifier.clickableWithDebounce { restoreProfileClick() },
        text = stringResource(R.string.profile_already_registered),
        color = colorResource(id = R.color.design_color),
        fontSize = FontSizes.pt7_9,
        fontWeight = FontWeight.Normal,
        fontFamily = robotoFamily,
        textAlign = TextAlign.Center
    )
}

@Composable
internal fun ProfileScreen(
    modifier: Modifier = Modifier,
    showCustomerEmailInput: Boolean,
    customerEmail: ProfileProperty<String>,
    emailSuggestion: String?,
    addRestoreButtonToProfile: Boolean,
    ctaButton: CtaButton?,
    birthPlaceSearchOn: Boolean,
    emailChooserClick: () -> Unit,
    emailSuggestionClick: (String) -> Unit,
    focusChangedCallback: (FocusState) -> Unit,
    onEmailChange: (String) -> Unit,
    restoreProfileClick: () -> Unit,
    termsPrivacyClick: () -> Unit,
    ctaButtonClick: () -> Unit,
) {
    // The three parts are drawn top to bottom in a fixed order, each aligned to the start edge, so
    // hiding one moves the next up.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null property is shown as an empty field; when the flag is false the field is not
        // composed at all, so its focus and suggestion callbacks cannot fire.
        if (showCustomerEmailInput) EmailInput(
            Modifier.padding(
                start = 66.dp,
                top = 14.dp,
                end = dimensionResource(id = R.dimen.design_blue_margin)
            ),
            customerEmail.property ?: "",
            stringResource(R.string.customer_email_field),
            emailSuggestion,
            emailChooserClick = emailChooserClick,
            emailSuggestionClick = emailSuggestionClick,
            focusChangedCallback = focusChangedCallback,
            onValueChange = onEmailChange
        )

        // The restore line uses the same side margin on both edges and fills the width, so its
        // centred text sits in the middle of the screen.
        if (addRestoreButtonToProfile) {
            AlreadyRegistered(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.design_blue_margin),
                        top = 36.dp,
                        end = dimensionResource(id = R.dimen.design_blue_margin)
                    )
                    .fillMaxWidth(1f),
                restoreProfileClick = restoreProfileClick
            )
        }

        // The footer is shown whenever ctaButton is non-null, and ctaButton is passed on still
        // nullable. Its top gap switches between the design_orange_margin dimension and a fixed 43
        // dp, depending on birthPlaceSearchOn.
        AnimatedVisibility(visible = ctaButton != null) {
            // The CTA button reports through ctaButtonClick whether it is active or not.
            CtaFooter(
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.large),
                    top = if (birthPlaceSearchOn) dimensionResource(id = R.dimen.design_orange_margin) else 43.dp,
                    end = dimensionResource(id = R.dimen.large)
                ),
                ctaButton = ctaButton,
                termsPrivacyClick = termsPrivacyClick,
                onClick = ctaButtonClick,
                nonActiveClick = ctaButtonClick
            )
        }
    }
}
