/*
 * Builds an email field on top of BaseInput by drawing its decoration as a stack: a hint row with
 * a trailing action icon, an optional spelling-suggestion line, and a divider. The editable text
 * sits in a second box with the same top-start alignment in the outer Box, so it is drawn over the
 * top of that stack. The function holds no state of its own. Value, hint, suggestion and focus
 * come from the caller, and clicks, focus changes and edits go straight back out through the
 * callbacks.
 */
package com.bravovel.soltetra.composeui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.bravovel.soltetra.R

/**
 * The default keyboard options ask for an email keyboard with a Done action; passing
 * keyboardOptions replaces both settings together.
 */
@Composable
fun EmailInput(
    modifier: Modifier = Modifier,
    value: String,
    hint: String,
    emailSuggestion: String?,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Email,
        imeAction = ImeAction.Done
    ),
    emailChooserClick: () -> Unit,
    emailSuggestionClick: (String) -> Unit,
    focusChangedCallback: (FocusState) -> Unit,
    onValueChange: (String) -> Unit
) {

    BaseInput(
        modifier = modifier.onFocusChanged {
            // Every focus change is forwarded unfiltered, so the caller sees both gaining and
            // losing focus.
            focusChangedCallback(it)
        },
        value = value,
        keyboardOptions = keyboardOptions,
        decorationBox = { innerTextField ->
            //main field
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                //hint panel with right icon and bottom divider
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The 30dp end padding here and on the input box leaves room for the icon
                        // that is aligned to the right edge of this Box.
                        InputHint(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 30.dp),
                            hint = hint,
                            value = value
                        )
                        //right icon
                        EmailRightIcon(value = value, clickCallback = emailChooserClick)
                    }
                    // This line sits between the hint row and the divider, so the divider moves
                    // down while a suggestion is shown.
                    EmailSuggestion(emailSuggestion, emailSuggestionClick)
                    InputDivider()
                }

                //input panel
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 30.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    innerTextField()
                }
            }
        },
        onValueChange = onValueChange
    )
}

@Composable
private fun BoxScope.EmailRightIcon(
    value: String,
    clickCallback: () -> Unit
) {
    // isBlank means a whitespace-only value such as "  " still shows the add icon; any visible
    // character switches it to the edit icon.
    val iconRes = if (value.isBlank()) R.drawable.customer_support_add_circle
    else R.drawable.customer_support_ic_edit
    // SrcIn tinting keeps the drawable's shape but paints it entirely in design_color; with no
    // content description, screen readers get no label for it.
    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.CenterEnd)
            .clickableWithDebounce { clickCallback() },
        colorFilter = ColorFilter.tint(colorResource(R.color.design_color), BlendMode.SrcIn)
    )
}

@Composable
private fun EmailSuggestion(
    emailSuggestion: String?,
    emailSuggestionClick: (String) -> Unit
) {
    // A null, empty or whitespace-only suggestion hides the line, using the same blank rule as the
    // icon.
    AnimatedVisibility(visible = !emailSuggestion.isNullOrBlank()) {
        // The content can still be composed while the line animates out, when the suggestion may
        // already be null, so it falls back to an empty string.
        val suggestion = emailSuggestion ?: ""
        val spelling = stringResource(R.string.email_spelling_correction, suggestion)
        val annotatedString = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = colorResource(R.color.customer_support_gray_128),
                    fontSize = FontSizes.pt7_5,
                    fontWeight = FontWeight.Light,
                    fontFamily = robotoFamily
                )
            ) {
                append(spelling)
            }
            val index = spelling.indexOf(suggestion)
            if (index != -1) {
                addStyle(
                    SpanStyle(
                        color = colorResource(R.color.customer_support_email_suggestion_color),
                        fontSize = FontSizes.pt7_5,
                        fontWeight = FontWeight.Light,
                        fontFamily = robotoFamily
                    ),
                    start = index,
                    end = index + suggestion.length
                )
            }
        }
        Text(
            annotatedString,
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithDebounce {
                    // The callback receives the suggestion text itself, or the empty fallback if
                    // it was cleared while the line was animating out.
                    emailSuggestionClick(suggestion)
                }
                .padding(top = 4.dp)
        )
    }
}
