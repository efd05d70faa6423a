package com.bravovel.soltetra.web2app

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.EmailInput
import com.bravovel.soltetra.composeui.FontSizes
import com.bravovel.soltetra.composeui.clickableWithDebounce
import com.bravovel.soltetra.composeui.robotoFamily

@Composable
private fun Header(modifier: Modifier = Modifier) {
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = dimensionResource(R.dimen.restore_web_header_top_margin)
            ),
        text = stringResource(R.string.recover_auth_code_by_email_description),
        color = colorResource(R.color.black),
        fontSize = FontSizes.pt7_9,
        fontWeight = FontWeight.Normal,
        fontFamily = robotoFamily,
    )
}

/**
 * Stateless: the email text and button state come from the caller, and every user action is passed
 * back through the callbacks.
 */
@Composable
private fun RecoverCodeByEmailView(
    modifier: Modifier = Modifier,
    email: String,
    isRecoverButtonActive: Boolean,
    emailChanged: (String) -> Unit,
    recoverButtonPressed: () -> Unit,
    backButtonPressed: () -> Unit,
    emailChooserClick: () -> Unit,
) {

    // Remembered so the same requester survives recomposition; the EmailInput modifier and the
    // LaunchedEffect below must share this instance.
    val focusRequester = remember { FocusRequester() }
    BoxWithConstraints(
        modifier =
        modifier
            .padding(
                start = dimensionResource(R.dimen.normal),
                end = dimensionResource(R.dimen.normal),
                bottom = dimensionResource(R.dimen.normal)
            )
    ) {
        // Captured once on first composition, so later changes to the available height do not
        // switch between the small and normal layouts.
        val screenHeight = remember { maxHeight }
        val isSmallScreen =
            screenHeight < dimensionResource(R.dimen.small_phone_height)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Toolbar(backButtonPressed = backButtonPressed)
            Header(modifier = Modifier.fillMaxWidth())
            Row(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.restore_web_input_top_margin))
                    .height(dimensionResource(R.dimen.restore_web_input_height)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Decorative icon, so no content description. SrcIn keeps the icon's shape and
                // replaces its colour with the design colour.
                Image(
                    painter = painterResource(R.drawable.ic_email),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        colorResource(R.color.design_color),
                        BlendMode.SrcIn
                    )
                )
                // A tap on the field goes to emailChooserClick. Done and focus events are ignored,
                // and no error text is shown here.
                EmailInput(
                    Modifier
                        .focusRequester(focusRequester)
                        .padding(
                            start = dimensionResource(R.dimen.input_icon_right_margin)
                        ),
                    text = email,
                    placeholder = stringResource(R.string.email_placeholder),
                    error = null,
                    keyboardOptions = KeyboardOptions.Default,
                    onClick = emailChooserClick,
                    onDoneButtonClicked = {},
                    onFocused = {},
                    textChanged = emailChanged
                )
            }

            // Short screens get a smaller gap above the button
            val buttonMargin = if (isSmallScreen) {
                dimensionResource(R.dimen.restore_web_small_phone_top_margin)
            } else {
                dimensionResource(R.dimen.restore_web_button_top_margin)
            }

            // The caller controls whether the button is enabled. The minimum width keeps the
            // button from shrinking when the label is short.
            RestoreWebContinueButton(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = buttonMargin)
                    .defaultMinSize(
                        minWidth = dimensionResource(
                            R.dimen.restore_web_button_default_min_size
                        )
                    ),
                text = stringResource(R.string.recover_button),
                enabled = isRecoverButtonActive,
                onClick = recoverButtonPressed
            )
        }
    }

    // Runs once when the view enters composition, after the layout has been applied, so the
    // focusRequester modifier is already attached when focus is requested.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

@Composable
private fun Toolbar(modifier: Modifier = Modifier, backButtonPressed: () -> Unit) {
    // The title fills the full width and is centred in the box, so it stays centred no matter how
    // wide the back icon is.
    Box(
        modifier = modifier.height(50.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clickableWithDebounce(onClick = backButtonPressed),
            painter = painterResource(R.drawable.icon_back),
            contentDescription = null
        )
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth(),
            text = stringResource(R.string.recover_auth_code_by_email_title),
            color = colorResource(R.color.black),
            fontSize = FontSizes.pt8_5,
            fontWeight = FontWeight.Medium,
            fontFamily = robotoFamily,
            textAlign = TextAlign.Center
        )
    }
}
