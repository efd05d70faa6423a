/*
 * Stateless Compose building blocks for a paywall: bullet rows and titles, a fading close button,
 * round icon badges, a vertical gradient stripe, and a card with rounded top corners plus a small
 * top stripe. PaywallSection joins the text pieces by drawing a section title, then for each
 * bullet a PaywallBullet followed by an optional smaller note line. None of these functions keeps
 * state; callers pass in all text, resource ids and callbacks, and colors, sizes and fonts come
 * from app resources and the shared FontSizes and robotoFamily values.
 */
package com.bravovel.soltetra.subscriptions.paywall.composeui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.FontSizes
import com.bravovel.soltetra.composeui.clickableWithDebounce
import com.bravovel.soltetra.composeui.robotoFamily
import com.bravovel.soltetra.subscriptions.paywall.TextConfig

/**
 * Side of the circular badge in PaywallImageStep, in dp; the 36.dp icon inside leaves a 3.dp ring
 * of background on each side.
 */
const val PAYWALL_IMAGE_WIDTH = 42f

@Composable
fun PaywallBullet(
    modifier: Modifier = Modifier,
    text: String,
    showBullet: Boolean = true,
    bulletSize: Int = 6
) {
    val localDensity = LocalDensity.current
    Row(modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {

        if (showBullet) {
            // The top offset grows with the user's font scale so the dot stays level with the
            // first text line, e.g. 10.dp at fontScale 1.0 and 13.dp at 1.3; Alignment.Top on the
            // row keeps it on the first line when the text wraps.
            Box(modifier = Modifier
                .padding(top = (10 * localDensity.fontScale).dp, end = 8.dp)
                .size(bulletSize.dp)
                .background(colorResource(id = R.color.black), shape = CircleShape))
        }

        // Without a dot, the text is pushed in 14.dp, which matches the default 6.dp dot plus its
        // 8.dp end padding, so plain and dotted lines start at the same x only when bulletSize is
        // 6.
        val textModifier = if (!showBullet) {
            Modifier.fillMaxWidth().padding(start = 14.dp)
        } else {
            Modifier.fillMaxWidth()
        }
        Text(
            text = text,
            modifier = textModifier,
            color = colorResource(id = R.color.black),
            fontSize = FontSizes.pt9,
            fontWeight = FontWeight.Normal,
            fontFamily = robotoFamily,
            textAlign = TextAlign.Start)

    }
}

@Composable
fun PaywallBulletTitle(
    modifier: Modifier = Modifier,
    title: String
) {
    Text(
        text = title,
        modifier = modifier,
        color = colorResource(id = R.color.black),
        fontSize = FontSizes.pt9_2,
        fontWeight = FontWeight.Black,
        fontFamily = robotoFamily,
        textAlign = TextAlign.Start
    )
}

@Composable
fun PaywallCloseButton(
    modifier: Modifier = Modifier,
    showCloseButton: Boolean,
    closePressed: () -> Unit
) {
    // The caller's modifier gets the 18.dp top and end padding before the fade, so the padding
    // stays in place while the button fades in or out.
    AnimatedVisibility(
        visible = showCloseButton,
        modifier = modifier.padding(top = 18.dp, end = 18.dp),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(modifier = Modifier
            .size(dimensionResource(id = R.dimen.paywall_close_button_shape_size))
            .background(color = colorResource(id = R.color.design_light_always_grey), shape = CircleShape)
            .clickableWithDebounce(onClick = remember(closePressed) { { closePressed() } }),
            contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(id = R.drawable.icon_close),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
    }
}

@Composable
fun PaywallImageStep(
    modifier: Modifier,
    @DrawableRes vectorImageResId: Int,
    @ColorRes bgColorResId: Int,
    imageTintColor: Color? = null) {
    Box(
        modifier = modifier
            .size(PAYWALL_IMAGE_WIDTH.dp)
            .background(
                color = colorResource(id = bgColorResId),
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = vectorImageResId),
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .align(Alignment.Center),
            colorFilter = imageTintColor?.let { ColorFilter.tint(it) }
        )
    }
}

@Composable
fun PaywallSection(
    modifier: Modifier = Modifier,
    section: TextConfig.Section) {


    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PaywallBulletTitle(title = section.title)
        section.bullets.forEach { bullet ->
            PaywallBullet(text = bullet.text, bulletSize = bullet.indicator)
            // A null note draws nothing; a present note is indented 14.dp to line up with the text
            // of a default-sized bullet.
            bullet.notes?.let { text ->
                Text(
                    text = text,
                    modifier = Modifier.padding(start = 14.dp),
                    color = colorResource(id = R.color.black),
                    fontSize = FontSizes.pt7_5,
                    fontWeight = FontWeight.Normal,
                    fontFamily = robotoFamily,
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}

@Composable
fun PaywallVerticalGradientStripe(@ColorRes startColor: Int, @ColorRes endColor: Int) {
    Box(modifier = Modifier
        .fillMaxHeight(fraction = 1f)
        .width(14.dp)
        .padding(top = 8.dp, bottom = 8.dp)
        .background(brush = Brush.linearGradient(
            colors = listOf(colorResource(id = startColor), colorResource(id = endColor)),
            start = Offset(0f, 0f),
            end = Offset(0f, Float.POSITIVE_INFINITY)
        )))
}

@Composable
fun ShortDialogBox(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    val cornerRadius = 20.dp
    // Only the top corners are rounded
    val boxShape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorResource(id = R.color.white),
                shape = boxShape
            )
            .graphicsLayer {
                clip = true
                shape = boxShape
            },
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

@Composable
fun ShortDialogTopStripe(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(35.dp, 4.dp)
            .fillMaxWidth()
            .background(
                color = colorResource(id = R.color.gray_192),
                shape = RoundedCornerShape(4.dp)
            )
    )
}
