/*
 * Shows a compact paywall for one subscription offer inside a dialog box. PaywallShort configures
 * the view model once, collects its state and picks one offer from the state's subscriptions. If
 * an offer is present it renders ShortPaywall; if not, it renders a shimmer placeholder only on
 * API 27 and below. Tapping the gradient button selects that offer, calls continuePressed, and
 * then calls willPurchaseCallback, in that order. The private helpers format the offer's name,
 * price, crossed price and description lines, and fall back to a string resource when no price is
 * available.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.os.Build
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.mvrx.compose.collectAsState
import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.FontSizes
import com.bravovel.soltetra.composeui.clickableWithDebounce
import com.bravovel.soltetra.composeui.defaultStyle
import com.bravovel.soltetra.composeui.robotoFamily
import com.bravovel.soltetra.composeui.shimmerEffect
import com.bravovel.soltetra.subscriptions.paywall.composeui.GradientButton
import com.bravovel.soltetra.subscriptions.paywall.composeui.ShortDialogBox
import com.bravovel.soltetra.subscriptions.paywall.composeui.ShortDialogTopStripe

@Composable
fun PaywallShort(
    viewModel: PaywallViewModel,
    configuration: PaywallConfiguration,
    willPurchaseCallback: () -> Unit,
    termsAndPrivacyClick: () -> Unit
) {
    // The key is a constant, so configure runs once when PaywallShort enters composition;
    // recompositions do not rerun it, even with a different configuration object.
    LaunchedEffect(true) {
        viewModel.configure(configuration)
    }

    // collectAsState turns the view model's state into Compose state, so every state change
    // recomposes this function. If the subscriptions list is empty, minByOrNull below yields null,
    // which selects the loading branch.
    val state by viewModel.collectAsState()
    // The offer with the lowest ordinal is the one shown in the short paywall
    val subscriptionOfferUiItem = state.subscriptions.minByOrNull { it.subscriptionOffer.ordinal }

    // A value from the configuration wins; null, empty or whitespace-only text falls back to the
    // string resource. The fallback is used for both the real button and the placeholder button.
    var buttonText = state.buttonTextFromConfig
    if (buttonText.isNullOrBlank()) {
        buttonText = stringResource(id = R.string.paywall_get_the_answer)
    }

    // On API 27 and below, size changes such as placeholder to real content animate with the
    // default tween. On newer versions the duration is 0, so the new size applies at once.
    Box(
      modifier = Modifier.animateContentSize(
            animationSpec = if (Build.VERSION.SDK_INT <= 27) tween() else tween(durationMillis = 0)
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Above API 27 nothing is drawn inside the Box while no offer exists, so the dialog
        // appears only once an offer arrives.
        if (subscriptionOfferUiItem == null) {
            if (Build.VERSION.SDK_INT <= 27) {
                ShortPaywallShimmerEffect(buttonText, termsAndPrivacyClick, state.buttonHeightScale, state.buttonFontSizeScale)
            }
        } else {
            // The buy handler runs selectSubscription before continuePressed, and the host's
            // willPurchaseCallback runs last, after both view model calls.
            ShortPaywall(
                subscriptionOfferUiItem = subscriptionOfferUiItem,
                buttonText = buttonText,
                buttonHeightScale = state.buttonHeightScale,
                buttonFontSizeScale = state.buttonFontSizeScale,
                termsAndPrivacyClick = termsAndPrivacyClick,
                buyOfferClick = { offer ->
                    viewModel.selectSubscription(offer)
                    viewModel.continuePressed()
                    willPurchaseCallback()
                }
            )
        }
    }

    // The effect is keyed on the offer id, so onVisible fires once for each distinct offer shown.
    // It fires again if the id changes. While loading, the key is null, and the null check skips
    // the call.
    LaunchedEffect(subscriptionOfferUiItem?.subscriptionOffer?.id) {
        if (subscriptionOfferUiItem != null) {
            viewModel.onVisible(subscriptionOfferUiItem.subscriptionOffer.id)
        }
    }

}

/**
 * Stateless layout for one offer: a top stripe, a row with the name and price, up to three
 * description lines, the buy button, a store-cancellation note and a terms link. The button hands
 * the same item back through buyOfferClick, so the caller decides what a purchase does.
 */
@Composable
fun ShortPaywall(
    subscriptionOfferUiItem: SubscriptionOfferUiItem,
    buttonText: String,
    buttonHeightScale: Float = 1f,
    buttonFontSizeScale: Float = 1f,
    termsAndPrivacyClick: () -> Unit,
    buyOfferClick: (SubscriptionOfferUiItem) -> Unit
) {
    ShortDialogBox {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            ShortDialogTopStripe(modifier = Modifier.align(Alignment.CenterHorizontally))

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // In this Row, the name gets weight 1 and the price 0.8, so the leftover width
                // splits in a 1:0.8 ratio. For example, with 180dp left, the name gets 100dp,
                // including its 16dp end padding, and the price gets up to 80dp. Because the price
                // uses fill=false, it may be narrower than its share, and wrapContentWidth(End)
                // pushes it to the right edge. A long name wraps instead of squeezing the price.
                ProductName(
                    modifier = Modifier
                        .weight(1f, true)
                        .padding(end = 16.dp),
                    s = subscriptionOfferUiItem.subscriptionOffer.text
                )

                /* Price */
                /* crossedPrice from UI item */
                ProductPrice(
                    modifier = Modifier
                        .weight(0.8f, false)
                        .wrapContentWidth(Alignment.End),
                    priceToDisplay = subscriptionOfferUiItem.priceToDisplay,
                    crossedPrice = subscriptionOfferUiItem.crossedPrice,
                    subscriptionPeriod = subscriptionOfferUiItem.subscriptionOffer.subscriptionPeriod,
                )
            }

            Spacer(modifier = Modifier.height(20.dp))
            // The three description fields are nullable; filterNotNull drops nulls.
            // DescriptionLine also draws nothing for blank text, but the 2dp spacer after a blank
            // line is still added.
            arrayOf(
                subscriptionOfferUiItem.subscriptionOffer.descriptionLine1,
                subscriptionOfferUiItem.subscriptionOffer.descriptionLine2,
                subscriptionOfferUiItem.subscriptionOffer.descriptionLine3
            )
                .filterNotNull()
                .forEach { line ->
                    DescriptionLine(line)
                    Spacer(modifier = Modifier.height(2.dp))
                }

            Spacer(modifier = Modifier.height(20.dp))
            GradientButton(
                modifier = Modifier
                    .defaultStyle()
                    .fillMaxWidth(1f),
                buttonText = buttonText,
                buttonHeightScale = buttonHeightScale,
                buttonFontSizeScale = buttonFontSizeScale,
                onClick = { buyOfferClick(subscriptionOfferUiItem) }
            )

            Spacer(modifier = Modifier.height(16.dp))
            // align(CenterHorizontally) overrides the Column's Start alignment for these two texts
            // only.
            CancelAnyTimeInGooglePlay(Modifier.align(Alignment.CenterHorizontally))
            TermAndPrivacy(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable(onClick = termsAndPrivacyClick)
            )
        }
    }
}

/**
 * Loading placeholder that mirrors ShortPaywall's layout. Fixed-size shimmer boxes stand in for
 * the name, the two price lines and the three description lines. The button has an empty onClick,
 * so tapping it while loading does nothing. The terms link stays active through
 * clickableWithDebounce.
 */
@Composable
fun ShortPaywallShimmerEffect(
    buttonText: String,
    termsAndPrivacyClick: () -> Unit,
    buttonHeightScale: Float = 1f,
    buttonFontSizeScale: Float = 1f,
) {
    ShortDialogBox {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            ShortDialogTopStripe(modifier = Modifier.align(Alignment.CenterHorizontally))

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // This box has a fixed 100dp width and no weight, unlike ProductName, so the price
                // column starts wherever SpaceBetween places it.
                Box(modifier = Modifier
                    .width(100.dp)
                    .height(30.dp)
                    .shimmerEffect())

                /* Price */
                Column(modifier = Modifier.wrapContentWidth(Alignment.Start),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    Box(modifier = Modifier
                        .width(120.dp)
                        .height(24.dp)
                        .shimmerEffect())
                    Spacer(modifier = Modifier.height(2.dp))
                    Box(modifier = Modifier
                        .width(60.dp)
                        .height(24.dp)
                        .shimmerEffect())
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            Box(modifier = Modifier
                .width(150.dp)
                .height(23.dp)
                .shimmerEffect())
            Spacer(modifier = Modifier.height(2.dp))
            Box(modifier = Modifier
                .width(200.dp)
                .height(23.dp)
                .shimmerEffect())
            Spacer(modifier = Modifier.height(2.dp))
            Box(modifier = Modifier
                .width(250.dp)
                .height(23.dp)
                .shimmerEffect())

            Spacer(modifier = Modifier.height(17.dp))
            // The real button text and scales are used here, so the button already has its final
            // size while the other content shimmers.
            GradientButton(
                modifier = Modifier
                    .defaultStyle()
                    .fillMaxWidth(1f),
                buttonText = buttonText,
                buttonHeightScale = buttonHeightScale,
                buttonFontSizeScale = buttonFontSizeScale,
                onClick = {}
            )

            Spacer(modifier = Modifier.height(16.dp))
            CancelAnyTimeInGooglePlay(Modifier.align(Alignment.CenterHorizontally))
            TermAndPrivacy(Modifier
                .align(Alignment.CenterHorizontally)
                .clickableWithDebounce(onClick = termsAndPrivacyClick))
        }
    }
}

@Composable
private fun CancelAnyTimeInGooglePlay(modifier: Modifier) {
    // Centered small gray text taken from a string resource.
    Text(
        text = stringResource(id = R.string.purchase_offer_cancel_in_store),
        modifier = modifier,
        color = colorResource(id = R.color.gray_92),
        fontSize = FontSizes.pt7,
        fontWeight = FontWeight.Normal,
        fontFamily = robotoFamily,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun TermAndPrivacy(modifier: Modifier) {
    // Colored with design_color; the caller attaches the click handler through the modifier.
    Text(
        text = stringResource(id = R.string.terms_label),
        modifier = modifier,
        color = colorResource(id = R.color.design_color),
        fontSize = FontSizes.pt7,
        fontWeight = FontWeight.Normal,
        fontFamily = robotoFamily,
    )
}

/**
 * Bullet row: a 4dp black dot, an 8dp gap, then the text filling the remaining width. Null or
 * blank input emits no composable at all.
 */
@Composable
private fun DescriptionLine(s: String?) {
    if (!s.isNullOrBlank()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // align(CenterVertically) overrides the Row's Top alignment for the dot only, so the
            // dot sits at the vertical middle of a wrapped, multi-line text rather than beside its
            // first line.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(4.dp)
                    .background(color = colorResource(id = R.color.black), shape = CircleShape)
            )
            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = s,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.black),
                fontSize = FontSizes.pt8,
                fontWeight = FontWeight.Light,
                fontFamily = robotoFamily
            )
        }
    }
}


/**
 * Uses a fixed 20.sp size, unlike the other texts, which take their sizes from FontSizes.
 */
@Composable
private fun ProductName(modifier: Modifier, s: String) {
    Text(
        text = s,
        modifier = modifier,
        color = colorResource(id = R.color.black),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = robotoFamily,
    )
}

/**
 * Stacks the current price above the crossed-out price. Both are left-aligned inside a column that
 * the caller right-aligns in the row.
 */
@Composable
private fun ProductPrice(
    modifier: Modifier,
    priceToDisplay: String?,
    crossedPrice: String,
    subscriptionPeriod: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Price(priceToDisplay, subscriptionPeriod)
        CrossedPrice(crossedPrice)
    }
}

/**
 * Draws the given string with a line-through. An empty string yields an empty Text, which still
 * takes a line's height in the column.
 */
@Composable
fun CrossedPrice(crossedPrice: String) {
    Text(
        text = crossedPrice,
        color = colorResource(id = R.color.black),
        fontSize = FontSizes.pt9,
        fontWeight = FontWeight.Light,
        fontFamily = robotoFamily,
        textAlign = TextAlign.Start,
        style = TextStyle(textDecoration = TextDecoration.LineThrough)
    )
}

/**
 * Builds one line from two spans. For example, priceToDisplay "$4.99" and subscriptionPeriod
 * "month" give a bold "$4.99" followed by a light " month". If priceToDisplay is null or blank,
 * the fallback resource text is shown in bold and the period is not appended.
 */
@Composable
fun Price(priceToDisplay: String?, subscriptionPeriod: String) {
    val priceTextToRender = if (!priceToDisplay.isNullOrBlank()) {
        priceToDisplay
    } else {
        // stringResource is called during composition, before buildAnnotatedString builds the
        // string.
        stringResource(id = R.string.play_store_price_unavailable)
    }
    // buildAnnotatedString is inline, so the colorResource calls inside it still run in this
    // composable's scope.
    val annotatedString = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = colorResource(id = R.color.black),
                fontSize = FontSizes.pt9,
                fontWeight = FontWeight.Bold,
                fontFamily = robotoFamily
            )
        ) {
            append(priceTextToRender)
        }

        // This repeats the blank check from above so that a period is never attached to the "price
        // unavailable" fallback text.
        if (!priceToDisplay.isNullOrBlank())
            withStyle(
                SpanStyle(
                    color = colorResource(id = R.color.black),
                    fontSize = FontSizes.pt9,
                    fontWeight = FontWeight.Light,
                    fontFamily = robotoFamily
                )
            ) {
                append(" ")
                append(subscriptionPeriod)
            }
    }

    Text(
        text = annotatedString,
    )
}
