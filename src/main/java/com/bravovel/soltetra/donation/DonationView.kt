/*
 * Draws a centered column of donation buttons that all have the same width. Before layout, each
 * label is measured with ParagraphIntrinsics in a fixed text style. The running maximum of those
 * widths, capped by the available width, becomes every button's width. A button click passes the
 * donation id and the shown label, and a button's visibility callback passes its id.
 */
package com.bravovel.soltetra.donation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp

import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.SoltetraButton
import com.bravovel.soltetra.composeui.lightedStyle
import com.bravovel.soltetra.composeui.onVisible as onVisibleModifier

@Composable
fun DonationView(
    donations: List<DonationUiItem>,
    donationClickListener: (Int, String) -> Unit,
    onVisible: (Int) -> Unit,
) {
    BoxWithConstraints(
        Modifier.fillMaxWidth()
    ) {
        // Starts at zero and only grows in the loop below; with an empty list it stays zero, but
        // then no button is drawn.
        var buttonWidth = 0.dp
        val priceUnavailable = stringResource(R.string.play_store_price_unavailable)
        val textPaddings = dimensionResource(R.dimen.normal_plus0) * 2
        // The cap leaves room for the padding on both sides; for example, with maxWidth 360.dp and
        // a normal_plus0 of 16.dp the cap is 328.dp.
        val paddingWidth = maxWidth - textPaddings

        // All buttons share the width of the widest price label, capped by the available width
        donations.forEach {
            // The width is measured from priceToDisplay, the label that is drawn.
            val buttonText = it.priceToDisplay ?: priceUnavailable
            // This lambda is composable so it can read LocalDensity and LocalContext, and it
            // builds a new font resolver on each call.
            val calculateIntrinsics = @Composable {
                ParagraphIntrinsics(
                    text = buttonText,
                    style = TextStyle(
                        fontSize = 15.556.sp,
                        fontFamily = FontFamily(Font(R.font.roboto_regular)),
                        lineHeight = 16.556.sp,
                    ),
                    density = LocalDensity.current,
                    fontFamilyResolver = createFontFamilyResolver(LocalContext.current),
                )
            }
            val priceWidth = with(LocalDensity.current) {
                // maxIntrinsicWidth is the label's single-line width in pixels, converted to dp
                // with the current density.
                calculateIntrinsics().maxIntrinsicWidth.toDp()
            }
            // Labels measuring 80.dp, 120.dp and 400.dp under a 328.dp cap give 80.dp, then
            // 120.dp, then 328.dp.
            buttonWidth = min(paddingWidth, max(buttonWidth, priceWidth))
        }

        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The top spacer is added only when at least one button follows.
            if (donations.any()) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.small_plus0)))
            }

            donations.forEachIndexed { index, it ->
                val priceToDisplay = it.priceToDisplay ?: priceUnavailable
                SoltetraButton(
                    modifier = Modifier
                        .lightedStyle(R.color.rate_button_stroke_color, R.color.background_user_message_color)
                        .onVisibleModifier {
                            // The id reported here is the same one the click listener receives.
                            onVisible(it.donation.id)
                        },
                    buttonText = priceToDisplay,
                    width = buttonWidth,
                    onClick = {
                        donationClickListener(it.donation.id, priceToDisplay)
                    }
                )
                // Buttons are separated by small_plus0, and the last one is followed by a fixed
                // 4.dp instead.
                if (index < donations.size - 1) {
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.small_plus0)))
                } else {
                    Spacer(modifier = Modifier.height(4.dp))
                }
            }
        }
    }
}
