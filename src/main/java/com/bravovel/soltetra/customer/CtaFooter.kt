/*
 * Renders a call-to-action footer: a full-width gradient button with a spinner overlaid while
 * loading, and below it a disclaimer block that only appears when the button carries a paywall
 * product. A null ctaButton falls back to defaults: inactive, not loading, the default label and a
 * 1.0 height and font scale. Both click handlers are handed straight to GradientButton. The
 * disclaimer block lists an optional free-trial notice, up to three non-blank description lines
 * and a terms link, each line drawn by Bullet as a gray dot and text.
 */
package com.bravovel.soltetra.customer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.FontSizes
import com.bravovel.soltetra.composeui.clickableWithDebounce
import com.bravovel.soltetra.composeui.robotoFamily
import com.bravovel.soltetra.subscriptions.periodDays
import com.bravovel.soltetra.subscriptions.paywall.composeui.GradientButton

@Composable
fun CtaFooter(
    modifier: Modifier = Modifier,
    ctaButton: CtaButton?,
    termsPrivacyClick: () -> Unit,
    onClick: () -> Unit,
    nonActiveClick: () -> Unit,
) {
    val paywallProduct = ctaButton?.paywallProduct
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(), contentAlignment = Alignment.Center
        ) {
            // Without button state the footer treats itself as not loading, so no spinner is
            // shown.
            val isButtonLoading = ctaButton?.isButtonLoading ?: false
            GradientButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = if (isButtonLoading.not()) {
                    // The override name wins over the default string. While loading the label is
                    // blanked so the centered spinner does not draw over text.
                    ctaButton?.overrideButtonName ?: stringResource(R.string.profile_cta_button)
                } else "",
                isActive = ctaButton?.isButtonActive ?: false,
                inactiveBgColorResId = R.color.cta_profile_inactive_button_bg,
                inactiveTextColorResId = R.color.cta_profile_inactive_button_text,
                onClick = onClick,
                nonActiveClick = nonActiveClick,
                buttonHeightScale = ctaButton?.buttonHeightScale ?: 1.0f,
                buttonFontSizeScale = ctaButton?.buttonFontSizeScale ?: 1.0f
            )
            // The package-qualified call selects the plain AnimatedVisibility rather than the
            // ColumnScope extension that the outer Column's receiver would otherwise supply here.
            androidx.compose.animation.AnimatedVisibility(visible = isButtonLoading) {
                CircularProgressIndicator(modifier = Modifier.size(48.dp))
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        // Only a non-null product shows the section. During the exit animation the content still
        // recomposes with the current, possibly null, product, which is why the code inside keeps
        // its null-safe calls.
        AnimatedVisibility(visible = paywallProduct != null) {
            Column(modifier = Modifier.fillMaxWidth()) {
                paywallProduct?.let {
                    val sub = it.subscription
                    // The trial disclaimer is shown only when the subscription offers a trial.
                    if (sub.trialAvailable) {
                        // A price such as "4.99" with a period value P becomes "4.99 P". A null
                        // price falls back to the unavailable-price string, and the period is then
                        // not shown.
                        val formattedPrice =
                            it.priceToDisplay?.let { price -> "$price ${sub.subscriptionPeriod}" }
                                ?: stringResource(id = R.string.play_store_price_unavailable)
                        // periodDays may return null, and orEmpty turns that into an empty string
                        // for the format argument.
                        val duration = it.periodDays()
                        Bullet(
                            stringResource(
                                R.string.paywall_free_trial_disclaimer_with_price,
                                duration.orEmpty(),
                                formattedPrice
                            )
                        )
                    }
                }
                Spacer(modifier = Modifier.height(2.dp))
                // May be null while the section animates out, so each description line below is
                // read null-safely.
                val subscription = paywallProduct?.subscription
                // Null or blank lines are skipped entirely, and each shown line is followed by its
                // own 2dp gap.
                subscription?.descriptionLine1?.takeIf { it.isNotBlank() }?.let { disclaimer ->
                    Bullet(disclaimer)
                    Spacer(modifier = Modifier.height(2.dp))
                }
                subscription?.descriptionLine2?.takeIf { it.isNotBlank() }?.let { disclaimer ->
                    Bullet(disclaimer)
                    Spacer(modifier = Modifier.height(2.dp))
                }
                subscription?.descriptionLine3?.takeIf { it.isNotBlank() }?.let { disclaimer ->
                    Bullet(disclaimer)
                    Spacer(modifier = Modifier.height(2.dp))
                }
                Spacer(modifier = Modifier.height(12.dp))
                // The terms link is centered, and clickableWithDebounce wraps termsPrivacyClick
                // for its click handling.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .clickableWithDebounce { termsPrivacyClick() },
                    text = stringResource(id = R.string.terms_label),
                    color = colorResource(id = R.color.design_color),
                    fontSize = FontSizes.pt7_7,
                    fontFamily = robotoFamily,
                    fontWeight = FontWeight.Light,
                )
            }
        }
    }
}

@Composable
private fun Bullet(line: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A fixed 24dp leading cell holds the 4dp dot, so every bullet's text starts at the same
        // indent.
        Box(modifier = Modifier.size(24.dp), contentAlignment = Alignment.Center) {
            Box(
                modifier = Modifier
                    .size(4.dp)
                    .background(
                        color = colorResource(id = R.color.gray_128_2),
                        shape = CircleShape
                    )
            )
        }
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = line,
            color = colorResource(id = R.color.gray_128_2),
            fontSize = FontSizes.pt7_7,
            fontFamily = robotoFamily,
            fontWeight = FontWeight.Light,
        )
    }
}
