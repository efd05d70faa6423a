/*
 * Draws a full-width gradient button whose height is first measured from its wrapped text and then
 * fixed, and offers a variant in paywall colours. While the stored height is zero, the box wraps
 * its content and reads its own height when positioned. That height is kept only after a text line
 * count has been recorded. The Text's positioning callback allows line counts to be recorded, and
 * a change between two recorded positive counts resets the height so the box measures again. Taps
 * go to one of two callbacks, chosen by whether the button is active.
 */
package com.bravovel.soltetra.subscriptions.paywall.composeui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.FontSizes
import com.bravovel.soltetra.composeui.animatedBlurStyle
import com.bravovel.soltetra.composeui.clickableWithDebounce
import com.bravovel.soltetra.composeui.robotoFamily

/**
 * The colour parameters are resource ids resolved by animatedBlurStyle and colorResource, not
 * colour values; buttonHeightScale multiplies only the measured height, never the wrapped one.
 */
@Composable
fun GradientButton(
    modifier: Modifier = Modifier,
    buttonText: String,
    isActive: Boolean = true,
    cornerRadius: Dp = 11.dp,
    gradientAngle: Float = 105f,
    startColor: Int = R.color.button_gradient_start,
    endColor: Int = R.color.button_gradient_end,
    buttonHeightScale: Float = 1f,
    buttonFontSizeScale: Float = 1f,
    inactiveBgColorResId: Int = R.color.gray_233,
    inactiveTextColorResId: Int = R.color.always_black,
    verticalPadding: Dp = 10.dp,
    nonActiveClick: () -> Unit = {},
    onClick: () -> Unit,
) {
    val density = LocalDensity.current
    // 0.dp means "not measured yet" and selects the wrap-and-measure branch below.
    val lineHeightDp = remember { mutableStateOf(0.dp) }
    val hasMeasuredSize = remember { mutableStateOf(false) }
    // Stays 0 until the first text layout after the Text has been positioned; onMeasured ignores
    // sizes while it is 0.
    val lastLineCount = remember { mutableIntStateOf(0) }

    // When inactive, both gradient ends use the same resource, so the background is one flat
    // colour.
    val startGradientColor = if (isActive) startColor else inactiveBgColorResId
    val endGradientColor = if (isActive) endColor else inactiveBgColorResId

    // Keyed on all three inputs so the lambda passed to clickableWithDebounce changes only when
    // the active state or a callback changes.
    val onButtonClicked = remember(isActive, onClick, nonActiveClick) {
        {
            if (isActive) onClick() else nonActiveClick()
        }
    }

    val baseStyle = modifier
        .animatedBlurStyle(
            startColor = startGradientColor,
            endColor = endGradientColor,
            angle = gradientAngle,
            cornerRadius = cornerRadius,
            isActive = isActive,
        )
        .fillMaxWidth()
        .clickableWithDebounce {
            onButtonClicked()
        }

    // For example, a wrapped height of 40.dp with buttonHeightScale 1.2 gives a fixed 48.dp button
    // in the false branch.
    val style = when (lineHeightDp.value == 0.dp) {
        true -> {
            // no valid size received, measure
            val onMeasured = remember(density) {
                { coordinates: LayoutCoordinates ->
                    if (lastLineCount.intValue > 0) {
                        val heightPx = coordinates.size.height
                        // Writing a non-zero height switches the next composition to the
                        // fixed-height branch.
                        lineHeightDp.value = density.run { heightPx.toDp() }
                    }
                }
            }
            baseStyle.then(
                Modifier
                    .wrapContentHeight()
                    .onGloballyPositioned(onMeasured)
            )
        }

        false -> {
            baseStyle.then(
                Modifier.height(lineHeightDp.value * buttonHeightScale)
            )
        }
    }

    // Both callbacks below are remembered without keys; they capture only the remembered state
    // holders, which survive recomposition.
    Box(modifier = style, contentAlignment = Alignment.Center) {
        val onBaseLineMeasured = remember {
            { _: LayoutCoordinates ->
                hasMeasuredSize.value = true
            }
        }

        // Line counts recorded before the Text has been positioned are skipped, so the first count
        // comes from a later layout pass.
        val onLineCountChanged = remember {
            { layoutResult: TextLayoutResult ->
                if (hasMeasuredSize.value) {
                    val before = lastLineCount.intValue
                    lastLineCount.intValue = layoutResult.multiParagraph.lineCount
                    // before == 0 is the first recorded count and does not trigger remeasuring,
                    // but a count change such as 1 to 2 lines does.
                    val shouldInvalidate =
                        before > 0 && lastLineCount.intValue > 0 && before != lastLineCount.intValue
                    if (shouldInvalidate) {
                        // Returns the box to wrapContentHeight so the new text height can be
                        // captured again.
                        lineHeightDp.value = 0.dp
                    }
                }
            }
        }

        Text(
            text = buttonText,
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = verticalPadding)
                .onGloballyPositioned(onBaseLineMeasured),
            color = if (isActive) {
                // Active text is always drawn in R.color.always_black, whatever the gradient
                // colours are.
                colorResource(R.color.always_black)
            } else {
                colorResource(inactiveTextColorResId)
            },
            fontSize = FontSizes.pt9 * buttonFontSizeScale,
            fontWeight = FontWeight.Bold,
            fontFamily = robotoFamily,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            onTextLayout = onLineCountChanged
        )
    }
}

/**
 * Only the gradient ends are swapped; inactive colours and nonActiveClick keep GradientButton's
 * defaults, so a tap while inactive runs the empty nonActiveClick.
 */
@Composable
fun PaywallGradientButton(
    modifier: Modifier = Modifier,
    buttonText: String,
    isActive: Boolean = true,
    cornerRadius: Dp = 11.dp,
    gradientAngle: Float = 105f,
    buttonHeightScale: Float = 1f,
    buttonFontSizeScale: Float = 1f,
    verticalPadding: Dp = 10.dp,
    onClick: () -> Unit,
) {
    GradientButton(
        modifier = modifier,
        buttonText = buttonText,
        isActive = isActive,
        cornerRadius = cornerRadius,
        gradientAngle = gradientAngle,
        startColor = R.color.paywall_button_gradient_start,
        endColor = R.color.paywall_button_gradient_end,
        buttonHeightScale = buttonHeightScale,
        buttonFontSizeScale = buttonFontSizeScale,
        verticalPadding = verticalPadding,
        onClick = onClick,
    )
}
