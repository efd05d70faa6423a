/*
 * Builds the bottom area of a paywall screen in Jetpack Compose: a divider, a purchase button,
 * disclaimer or footer text, and an underlined terms link. Both footers follow the same
 * top-to-bottom path. FooterDivider comes first. The button is PaywallGradientButton or
 * GradientButton, chosen by onlyProDesign. The text layout depends on whether trialPeriod is null.
 * Last is a clickable terms line that calls termsAndPrivacyPressed. The caller passes in all
 * content and flags. The only state held here is the bounce scale in PaywallFooter, which restarts
 * each time a new bounceAnimation Instant is passed.
 */
package com.bravovel.soltetra.subscriptions.paywall.composeui

import android.view.ViewGroup
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.AndroidAutoResizeText
import com.bravovel.soltetra.composeui.FontSizeRange
import com.bravovel.soltetra.composeui.clickableWithDebounce
import java.time.Instant

/**
 * Thin divider line that crossfades between visible and invisible.
 */
@Composable
fun FooterDivider(
    show: Boolean,
    color: Color = colorResource(R.color.design_color),
) {
    // Crossfade animates between the two branches when show changes. Both branches are 0.5dp tall,
    // so only the line's color fades and the content below never moves.
    Crossfade(
        targetState = show
    ) { target ->
        if (target) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(
                        color,
                        RectangleShape
                    )
            )
        } else {
            // This empty box keeps the same 0.5dp height as the visible line, so hiding the
            // divider does not shift the footer.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
            )
        }
    }
}

/**
 * Footer for Paywall with description, button and clickable "Terms & Privacy Policy"
 */
@Composable
fun PaywallFooter(
    modifier: Modifier = Modifier,
    onlyProDesign: Boolean = true,
    horizontalPadding: Int = R.dimen.paywall_1_offer_item_left_right_padding,
    buttonText: String,
    isActiveButton: Boolean,
    buttonVisible: Boolean,
    showSubscriptionDisclaimer: Boolean,
    showDivider: Boolean,
    bounceAnimation: Instant? = null,
    trialPeriod: String? = null,
    trialPrice: String? = null,
    disclaimerColor: Color? = null,
    showNoPaymentNowIcon: Boolean = true, // Show checkmark next to "No payment now."
    buttonHeightScale: Float = 1f, // Scale factor for button height (1.0 = normal, 1.15 = 15% taller)
    buttonFontSizeScale: Float = 1f, // Scale factor for button font size (1.0 = normal)
    termsAndPrivacyPressed: () -> Unit,
    buttonPressed: () -> Unit,
) {
    // remember keeps one Animatable across recompositions, starting at 1f (normal size). Its value
    // is read in the button's scale modifier below, so each animation frame recomposes the button
    // at the new scale.
    val bounceScale = remember { Animatable(1f) }
    // These bounds are shared by every disclaimer text in this footer and handed to
    // AndroidAutoResizeText as its font size range.
    val minFontSize = 6.sp
    val maxFontSize = 14.sp
    val range = FontSizeRange(minFontSize, maxFontSize)

    // With a null Instant no effect is launched. LaunchedEffect is keyed on the Instant, so
    // recomposing with the same value does not replay the bounce, while a new value cancels any
    // running bounce and starts again.
    if (bounceAnimation != null) {
        LaunchedEffect(bounceAnimation) {
            // Each animateTo suspends until it finishes, so the steps run in order: 1 → 1.1 → 1 →
            // 1.1 → 1, giving two pulses of 10% growth.
            bounceScale.animateTo(1.1f)
            bounceScale.animateTo(1f)
            bounceScale.animateTo(1.1f)
            bounceScale.animateTo(1f)
        }
    }

    // animateContentSize smooths height changes, such as when the trial text appears or
    // showSubscriptionDisclaimer swaps the lower text.
    Column(
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FooterDivider(show = showDivider)
        // With a trial, the two-line trial disclaimer sits above the button between two 6dp
        // spacers. Without one, a 10dp gap replaces it and the "cancel in store" line goes below
        // the button instead.
        if (trialPeriod != null) {
            Spacer(modifier = Modifier.height(6.dp))
            // Use dynamic trial price or fallback to generic text
            val priceText = trialPrice ?: stringResource(R.string.play_store_price_unavailable)
            // Show dynamic free trial disclaimer with period and price
            AndroidAutoResizeText(
                text = stringResource(R.string.paywall_free_trial_disclaimer_with_price, trialPeriod, priceText),
                fontSizeRange = range,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = horizontalPadding), vertical = 0.dp),
                color = disclaimerColor ?: colorResource(id = R.color.gray_225),
                fontResId = R.font.roboto_regular,
                textAlign = TextAlign.Center,
                maxLines = 2,
            )
            Spacer(modifier = Modifier.height(6.dp))
        } else {
            Spacer(modifier = Modifier.height(10.dp))
        }
        // A hidden button is not removed from composition; it is only squeezed to zero width and
        // gets no horizontal padding.
        val buttonModifier = if (buttonVisible) {
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = horizontalPadding), vertical = 0.dp)
        } else {
            Modifier.width(0.dp)
        }

        // Apply bounce scale to button
        val animatedButtonModifier = buttonModifier.scale(bounceScale.value)

        // Both button variants get the same arguments, including the bounce-scaled modifier; only
        // the composable differs.
        if (onlyProDesign) {
            PaywallGradientButton(
                modifier = animatedButtonModifier,
                buttonText = buttonText,
                isActive = isActiveButton,
                buttonHeightScale = buttonHeightScale,
                buttonFontSizeScale = buttonFontSizeScale,
                onClick = buttonPressed
            )
        } else {
            GradientButton(
                modifier = animatedButtonModifier,
                buttonText = buttonText,
                isActive = isActiveButton,
                buttonHeightScale = buttonHeightScale,
                buttonFontSizeScale = buttonFontSizeScale,
                onClick = buttonPressed
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        // The text composable stays in place even when showSubscriptionDisclaimer is false; it
        // just gets an empty string instead of being left out.
        if (trialPeriod == null) {
            // Generic "Cancel in Store" disclaimer text
            val disclaimerText = if (showSubscriptionDisclaimer) stringResource(R.string.purchase_offer_cancel_in_store) else ""
            AndroidAutoResizeText(
                text = disclaimerText,
                fontSizeRange = range,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = horizontalPadding), vertical = 0.dp),
                color = disclaimerColor ?: colorResource(id = R.color.gray_225),
                fontResId = R.font.roboto_regular,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        } else {
            // "No payment now" row with optional checkmark, centered as a group
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .graphicsLayer {
                        // Shift content left to optically center it when the checkmark is shown
                        if (showNoPaymentNowIcon) {
                            // graphicsLayer translation moves only the drawing, not the measured
                            // layout. The -12dp is half of the 20dp checkmark plus its 4dp spacer
                            // (24 / 2). This shift lines the text up as if the icon were not
                            // there.
                            translationX = -12.dp.toPx()
                        }
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Matching spacers on both sides keep the centered group symmetric inside the row.
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.normal_plus0)))
                // Only show checkmark when the icon is enabled
                if (showSubscriptionDisclaimer && showNoPaymentNowIcon) {
                    // The checkmark needs both flags. If showSubscriptionDisclaimer is false, the
                    // icon is hidden even when showNoPaymentNowIcon is true.
                    Image(
                        modifier = Modifier
                            .size(20.dp)
                            .align(alignment = Alignment.CenterVertically),
                        painter = painterResource(id = R.drawable.ic_paywall_checkmark),
                        contentDescription = null,
                        colorFilter = if (!onlyProDesign) {
                            // Tint with SrcIn blend mode so the drawable's transparency mask is kept
                            ColorFilter.tint(
                                colorResource(id = R.color.design_color),
                                blendMode = BlendMode.SrcIn
                            )
                        } else {
                            // In the pro design the drawable keeps its own colors, with no tint
                            // applied.
                            null
                        }
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                // WRAP_CONTENT keeps the text only as wide as it needs. This lets the row's Center
                // arrangement center the icon and text as one group, instead of a full-width text
                // taking up all the space.
                AndroidAutoResizeText(
                    text = if (showSubscriptionDisclaimer) stringResource(R.string.paywall_no_payment_now) else "",
                    fontSizeRange = range,
                    color = disclaimerColor ?: colorResource(id = R.color.gray_225),
                    fontResId = R.font.roboto_regular,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    width = ViewGroup.LayoutParams.WRAP_CONTENT, // Only take needed width for centering
                )
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.normal_plus0)))
            }
        }

        // The click target covers the full padded width, not just the glyphs. Clicks pass through
        // clickableWithDebounce before termsAndPrivacyPressed runs.
        val termsModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = horizontalPadding), vertical = 0.dp)
            .clickableWithDebounce { termsAndPrivacyPressed() }

        // Terms & Privacy link, underlined
        AndroidAutoResizeText(
            text = stringResource(R.string.terms_label),
            fontSizeRange = FontSizeRange(6.sp, 14.sp),
            modifier = termsModifier,
            color = colorResource(R.color.design_color_always_dark),
            fontResId = R.font.roboto_regular,
            textAlign = TextAlign.Center,
            maxLines = 1,
            underline = true
        )
        // This footer uses a fixed 8dp bottom gap, while PaywallFooterTodayTomorrow makes it a
        // bottomSpacing parameter.
        Spacer(modifier = Modifier.height(8.dp))
    }

}

/**
 * Lays out a divider, the purchase button, a caller-supplied footerText below the button, and the
 * terms link, with no bounce animation and no disclaimer flags. The divider uses
 * paywall_circle_color1 instead of the default color. Whether trialPeriod is null controls only
 * the spacing and whether footerText may wrap to two lines; the trial text itself is never shown
 * here. Horizontal padding comes from overrideHorizontalPadding as a Dp value, falling back to the
 * dimension resource.
 */
@Composable
fun PaywallFooterTodayTomorrow(
    modifier: Modifier = Modifier,
    onlyProDesign: Boolean = true,
    buttonText: String,
    isActiveButton: Boolean,
    buttonVisible: Boolean,
    showDivider: Boolean,
    trialPeriod: String? = null,
    footerText: String,
    overrideHorizontalPadding: Dp? = null,
    bottomSpacing: Dp = 8.dp,
    buttonHeightScale: Float = 1f, // Scale factor for button height (1.0 = normal, 1.15 = 15% taller)
    buttonFontSizeScale: Float = 1f, // Scale factor for button font size (1.0 = normal)
    termsAndPrivacyPressed: () -> Unit,
    buttonPressed: () -> Unit,
) {
    // These are the same 6–14 sp bounds used by PaywallFooter, applied here to footerText.
    val minFontSize = 6.sp
    val maxFontSize = 14.sp
    val range = FontSizeRange(minFontSize, maxFontSize)

    Column(
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FooterDivider(show = showDivider, color = colorResource(R.color.paywall_circle_color1))
        Spacer(modifier = Modifier.height(10.dp))

        // Use consistent padding for description text and button
        val horizontalPadding = overrideHorizontalPadding ?: dimensionResource(id = R.dimen.paywall_1_offer_item_left_right_padding)

        // Button
        val buttonModifier = if (buttonVisible) {
            // horizontalPadding is already a Dp here, unlike PaywallFooter's resource id. The
            // button, footerText and terms link all share it so their edges line up.
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = horizontalPadding, vertical = 0.dp)
        } else {
            // A hidden button is only collapsed to zero width and stays in composition.
            Modifier.width(0.dp)
        }

        if (onlyProDesign) {
            PaywallGradientButton(
                modifier = buttonModifier,
                buttonText = buttonText,
                isActive = isActiveButton,
                buttonHeightScale = buttonHeightScale,
                buttonFontSizeScale = buttonFontSizeScale,
                onClick = buttonPressed
            )
        } else {
            GradientButton(
                modifier = buttonModifier,
                buttonText = buttonText,
                isActive = isActiveButton,
                buttonHeightScale = buttonHeightScale,
                buttonFontSizeScale = buttonFontSizeScale,
                onClick = buttonPressed
            )
        }
        // The spacing around footerText depends on whether there is a trial. Without a trial it is
        // 10dp above and 6dp below (16dp in total). With a trial it is 16dp above and 10dp below
        // (26dp), leaving room for the second line.
        if (trialPeriod == null) {
            Spacer(modifier = Modifier.height(10.dp))
        } else {
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Footer text: one line without trial, up to two lines with trial
        if (trialPeriod == null) {
            // Without a trial, footerText is limited to one line, and anything that still does not
            // fit is cut off with an ellipsis.
            AndroidAutoResizeText(
                text = footerText,
                fontSizeRange = range,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding, vertical = 0.dp),
                color = colorResource(id = R.color.black),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                fontResId = R.font.roboto_regular,
                textAlign = TextAlign.Center,
            )
        } else {
            // With a trial, footerText may wrap to two lines before the ellipsis applies. This is
            // the only difference from the branch above.
            AndroidAutoResizeText(
                text = footerText,
                fontSizeRange = range,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding, vertical = 0.dp),
                color = colorResource(id = R.color.black),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                fontResId = R.font.roboto_regular,
                textAlign = TextAlign.Center,
            )
        }

        if (trialPeriod == null) {
            Spacer(modifier = Modifier.height(6.dp))
        } else {
            Spacer(modifier = Modifier.height(10.dp))
        }

        // As in PaywallFooter, the whole padded row is the debounced click target for the terms
        // action.
        val termsModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding, vertical = 0.dp)
            .clickableWithDebounce { termsAndPrivacyPressed() }

        AndroidAutoResizeText(
            text = stringResource(R.string.terms_label),
            fontSizeRange = FontSizeRange(6.sp, 14.sp),
            modifier = termsModifier,
            color = colorResource(R.color.design_color_always_dark),
            fontResId = R.font.roboto_regular,
            textAlign = TextAlign.Center,
            maxLines = 1,
            underline = true
        )
        // The default bottomSpacing of 8dp matches PaywallFooter's fixed bottom gap. Callers can
        // change it, for example to fit the footer above other content.
        Spacer(modifier = Modifier.height(bottomSpacing))
    }
}
