/*
 * Builds a single-line, centered text button for Compose and three Modifier styles that give it a
 * rounded fill, optional border and minimum height. SoltetraButton only adds click handling to the
 * caller's modifier, so its look comes from chaining one of the style extensions into that
 * modifier. The style extensions use composed because they read resources and the system theme,
 * which need a composition.
 */
package com.bravovel.soltetra.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravovel.soltetra.R

@Composable
fun SoltetraButton(
    modifier: Modifier = Modifier,
    buttonText: String,
    width: Dp? = null,
    fontSize: TextUnit = 15.556.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    fontFamily: FontFamily = robotoFamily,
    textColor: Color = colorResource(id = R.color.always_black),
    onClick: () -> Unit
){
    // The debounced click is appended after the caller's modifier, so any style the caller passes
    // frames the whole clickable area.
    Box(modifier = modifier.clickableWithDebounce { onClick() }, contentAlignment = Alignment.Center) {
        // One line and no font padding keep the label from growing the button, so its height comes
        // from the style's minimum height rather than from text metrics.
        Text(text = buttonText,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.normal_plus075))
                .let {
                    // A given width fixes the text box inside the horizontal padding; null lets
                    // the text size to its content.
                    if(width != null) it.width(width) else it
                },
            color = textColor,
            fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = TextStyle(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )
    }
}

/**
 * In dark theme the border is transparent, so only the rounded fill shows; in light theme a stroke
 * colour outlines it.
 */
fun Modifier.defaultStyle(): Modifier = composed {
    border(
        width = dimensionResource(id = R.dimen.bubble_line_size),
        color = if(isSystemInDarkTheme()) Color.Transparent else colorResource(id = R.color.paywall_short_continue_button_stroke),
        RoundedCornerShape(dimensionResource(id = R.dimen.button_corner_size))
    )
        .background(colorResource(id = R.color.paywall_short_continue_button), RoundedCornerShape(
            dimensionResource(id = R.dimen.button_corner_size)))
        .defaultMinSize(minHeight = 46.dp)
}

/**
 * Gives no border. The active state uses one colour in both themes, and the minimum height is
 * 46dp, as in defaultStyle.
 */
fun Modifier.lightedDarkStyle(isActive: Boolean): Modifier = composed {
    // Inactive buttons use a grey that depends on the system theme
    val colorResId = if (isActive) {
        R.color.design_color
    } else if (isSystemInDarkTheme()) {
        R.color.design_light_always_grey
    } else {
        R.color.gray_233
    }
    background(
        colorResource(id = colorResId),
        RoundedCornerShape(dimensionResource(id = R.dimen.button_corner_size))
    )
        .defaultMinSize(minHeight = 46.dp)
}

/**
 * The caller passes colour resource ids for stroke and fill. This style's minimum height is 40dp,
 * lower than the 46dp of the other two.
 */
fun Modifier.lightedStyle(strokeColorResId: Int, backgroundColorResId: Int): Modifier = composed {
    border(
        width = dimensionResource(id = R.dimen.bubble_line_size),
        color = colorResource(id = strokeColorResId),
        RoundedCornerShape(dimensionResource(id = R.dimen.button_corner_size)),
    )
        .background(
            colorResource(id = backgroundColorResId),
            RoundedCornerShape(dimensionResource(id = R.dimen.button_corner_size)),
        )
        .defaultMinSize(minHeight = 40.dp)
}
