/*
 * Renders the discount offer dialog from strings that are already formatted: a bold title, a
 * message with the percentage in bold, a price line with the old price struck through, a continue
 * button and a footer. Data flows one way, from the parameters into text, and the only event going
 * back out is continuePressed, which the button calls on click. Resource lookups happen inside the
 * annotated-string builders; this works because those builders run inline during composition.
 */
package com.bravovel.soltetra.discount

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.FontSizes
import com.bravovel.soltetra.composeui.defaultStyle
import com.bravovel.soltetra.composeui.robotoFamily
import com.bravovel.soltetra.subscriptions.paywall.composeui.GradientButton
import com.bravovel.soltetra.subscriptions.paywall.composeui.ShortDialogBox
import com.bravovel.soltetra.subscriptions.paywall.composeui.ShortDialogTopStripe

/**
 * A null or blank discountPrice replaces the whole price line with the "price unavailable" string,
 * so crossedPrice is then shown only if it happens to appear inside that string.
 */
@Composable
internal fun DiscountScreenView(
    title: String,
    discountPercent: String,
    crossedPrice: String,
    discountPrice: String?,
    continuePressed: () -> Unit
) {
    ShortDialogBox {
        Column(
            modifier = Modifier
                .padding(
                    start = 16.dp, top = 16.dp,
                    end = 16.dp, bottom = 10.dp
                )
                .fillMaxWidth(1f)
        ) {
            // The stripe is centred on its own, while the Column's other children fill the width
            // and centre their text.
            ShortDialogTopStripe(
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                modifier = Modifier.fillMaxWidth(1f),
                fontFamily = robotoFamily,
                fontSize = FontSizes.pt9_2,
                fontWeight = FontWeight.Bold,
                text = title,
                textAlign = TextAlign.Center,
                color = colorResource(R.color.black)
            )
            Spacer(modifier = Modifier.height(25.dp))
            Text(
                modifier = Modifier.fillMaxWidth(1f),
                textAlign = TextAlign.Center,
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = colorResource(R.color.black),
                            fontSize = FontSizes.pt8,
                            fontWeight = FontWeight.Normal,
                            fontFamily = robotoFamily
                        )
                    ) {
                        // Both resources are formatted with the same discountPercent, so the bold
                        // span is wherever the highlight text occurs inside the full message.
                        val discount = stringResource(
                            R.string.discount_message,
                            discountPercent
                        )
                        val percent = stringResource(
                            R.string.discount_message_highlight,
                            discountPercent
                        )
                        append(discount)
                        // indexOf finds only the first match, so a percentage that appears twice
                        // is bolded once. If a translation of the message does not contain the
                        // highlight text, no bold is added and the message stays plain rather than
                        // getting a wrong range. Example: for a message "Get 30% off" and a
                        // highlight "30%", the bold range is 4 to 7.
                        if (discount.indexOf(percent) != -1)
                            addStyle(
                                style = SpanStyle(
                                    color = colorResource(R.color.black),
                                    fontSize = FontSizes.pt8,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = robotoFamily
                                ),
                                start = discount.indexOf(percent),
                                end = discount.indexOf(percent) + percent.length
                            )
                    }
                })
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                modifier = Modifier.fillMaxWidth(1f),
                textAlign = TextAlign.Center,
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = colorResource(R.color.gray_128_2),
                            fontSize = FontSizes.pt7_7,
                            fontWeight = FontWeight.Light,
                            fontFamily = robotoFamily
                        )
                    ) {
                        // Example: crossedPrice "$9.99", discountPrice "$4.99" and a prediction
                        // string P give "($9.99 $4.99 /P)". Only discountPrice is tested for
                        // blank; crossedPrice is used as given.
                        val price = if (discountPrice.isNullOrBlank()) {
                            stringResource(R.string.play_store_price_unavailable)
                        } else {
                            "(" +
                                    crossedPrice + " " + discountPrice +
                                    " /" + stringResource(R.string.prediction) + ")"
                        }
                        // The base span sets the light gray style for the whole line, and the
                        // strike-through below is added on top of it.
                        append(price)
                        // Strike through the old price only when it is part of the shown text
                        if (price.indexOf(crossedPrice) != -1)
                            // In the example above, the old price starts at index 1, just after
                            // "(", and ends at 6. As with the bold percent, only the first
                            // occurrence is struck.
                            addStyle(
                                style = SpanStyle(
                                    color = colorResource(R.color.gray_128_2),
                                    fontSize = FontSizes.pt7_7,
                                    fontWeight = FontWeight.Light,
                                    fontFamily = robotoFamily,
                                    textDecoration = TextDecoration.LineThrough
                                ),
                                start = price.indexOf(crossedPrice),
                                end = price.indexOf(crossedPrice) + crossedPrice.length
                            )
                    }
                }
            )
            Spacer(modifier = Modifier.height(32.dp))
            // The click is wrapped in a lambda, so the callback is invoked fresh on each press.
            GradientButton(
                Modifier.defaultStyle()
                    .fillMaxWidth(1f),
                buttonText = stringResource(R.string.continue_button),
                onClick = { continuePressed() }
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                fontFamily = robotoFamily,
                fontSize = FontSizes.pt7_7,
                fontWeight = FontWeight.Light,
                text = stringResource(R.string.discount_footer),
                color = colorResource(R.color.gray_128_2)
            )
        }
    }
}
