/*
 * Draws a full-width banner that crossfades between three looks picked from BannerState: a default
 * image, a tappable hint strip with an arrow, and a gradient strip with a shaking diamond beside a
 * title. Only the default image measures itself. It writes its pixel size into a MutableState that
 * BannerView remembers and hands to all three views. The other two views take their height from
 * that value, converted to dp by pxToDp. Until the default image has been laid out, the size is
 * IntSize.Zero, so the other strips get zero height.
 */
package com.bravovel.soltetra.banner

import android.view.Gravity
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.AndroidAutoResizeText
import com.bravovel.soltetra.composeui.FontSizeRange
import com.bravovel.soltetra.composeui.FontSizes
import com.bravovel.soltetra.composeui.clickableWithDebounce
import kotlin.math.PI
import kotlin.math.sin

@Composable
fun BannerView(
    banner: Banner?,
    bannerState: BannerState,
    shakeDiamond: Boolean,
    questionHint: String,
    questionTapped: (Long, String) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // Shared banner size, measured by the default banner image
        val size: MutableState<IntSize> = remember {
            mutableStateOf(
                IntSize.Zero
            )
        }
        // Read once per recomposition. The tap handler calls questionTapped only when a banner is
        // present, passing its id and the current hint.
        val id = banner?.id
        // While the 3000 ms fade runs, both the old and the new view are composed, and both read
        // the same shared size state.
        Crossfade(
            targetState = bannerState,
            animationSpec = tween(durationMillis = 3000),
            label = "banner"
        ) { state ->
            when (state) {
                BannerState.DEFAULT -> {
                    DefaultBannerView(
                        state = size
                    )
                }

                // These four question states all show the same clickable hint strip; only the
                // BannerState value tells them apart.
                BannerState.HINT_QUESTION, BannerState.QUESTION_VISIBLE, BannerState.QUESTION_HIDDEN,
                BannerState.QUESTION_BANNER -> {
                    HintQuestionBannerView(
                        modifier = Modifier.clickableWithDebounce {
                            id?.let { questionTapped(it, questionHint) }
                        },
                        hint = questionHint,
                        state = size
                    )
                }

                // When banner is null the title falls back to empty text, but the diamond is still
                // drawn and can still shake.
                BannerState.TRANSITION, BannerState.BANNER, BannerState.QUESTION_WAITING,
                BannerState.QUESTION_APPEARING -> {
                    TransitionBannerView(
                        text = banner?.firstTextLine ?: "",
                        shakeDiamond = shakeDiamond,
                        state = size
                    )
                }
            }
        }
    }
}

@Composable
private fun DefaultBannerView(
    state: MutableState<IntSize>,
) {
    // FillWidth scales the image to the full width, so its height follows the aspect ratio.
    // onSizeChanged stores the new size after each layout where it changes, which resizes the
    // other views.
    Image(
        painter = painterResource(id = R.drawable.banner_soltetra),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .onSizeChanged { state.value = it },
        contentScale = ContentScale.FillWidth
    )
}

@Composable
private fun HintQuestionBannerView(
    modifier: Modifier = Modifier,
    hint: String,
    state: MutableState<IntSize>
) {
    val padding = dimensionResource(id = R.dimen.normal_plus0)
    // The background comes before padding(end), so the colour fills the whole width while the
    // content area ends short of the right edge.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.banner_hint_question_bg), RectangleShape)
            .padding(end = dimensionResource(R.dimen.design_cyan_margin))
            .height(state.value.height.pxToDp()),
        contentAlignment = Alignment.CenterStart
    ) {
        // The end padding is the banner height in dp plus the normal padding. This reserves a
        // roughly square area on the right for the arrow. For example, a 60 px banner at density 2
        // reserves 30 dp plus padding. The font size adapts between pt7 and pt9 across at most two
        // lines.
        AndroidAutoResizeText(
            text = hint,
            fontSizeRange = FontSizeRange(min = FontSizes.pt7, max = FontSizes.pt9),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(Alignment.CenterVertically)
                .padding(
                    start = padding,
                    end = (state.value.height.pxToDp() + padding)
                ),
            color = colorResource(id = R.color.always_black),
            fontResId = R.font.roboto_regular,
            textAlign = TextAlign.Start,
            maxLines = 2,
            gravity = Gravity.CENTER_VERTICAL
        )

        Image(
            painter = painterResource(id = R.drawable.ic_banner_arow),
            contentDescription = null,
            Modifier
                .size(dimensionResource(id = R.dimen.icon_send_chat_size))
                .padding(dimensionResource(id = R.dimen.icon_send_chat_padding))
                .align(
                    Alignment.CenterEnd
                )
        )
    }
}

@Composable
private fun TransitionBannerView(
    text: String,
    shakeDiamond: Boolean,
    state: MutableState<IntSize>
) {
    // An end x of Float.POSITIVE_INFINITY makes the gradient run horizontally across the whole
    // drawing width, and Clamp holds the end colours past that point.
    val gradient: Brush = Brush.linearGradient(
        listOf(
            colorResource(id = R.color.transition_banner_gradient_start),
            colorResource(id = R.color.transition_banner_gradient_middle),
            colorResource(id = R.color.transition_banner_gradient_end),
        ),
        start = Offset(0f, 0f),
        end = Offset(Float.POSITIVE_INFINITY, 0f),
        tileMode = TileMode.Clamp
    )
    val padding = dimensionResource(id = R.dimen.normal_plus0)
    val modifier: Modifier = Modifier
        .fillMaxWidth()
        .height(state.value.height.pxToDp())
        .background(gradient)
        .padding(start = 26.dp, end = 26.dp)

    // The title is centred, and the diamond's end is linked to the title's start, so the diamond
    // moves with the title's width.
    ConstraintLayout(modifier = modifier) {
        val (diamond, title) = createRefs()

        // Runs from 0 to 1 while the diamond is shaking, 0 when at rest
        var shakeProgress by remember {
            mutableFloatStateOf(0f)
        }

        // The effect restarts each time shakeDiamond changes, and a false value starts no
        // animation.
        LaunchedEffect(shakeDiamond) {
            if (!shakeDiamond) return@LaunchedEffect
            // The first frame time is the origin. Each later frame turns elapsed milliseconds into
            // progress capped at 1, so 750 ms gives 0.5. After 1500 ms the progress returns to 0
            // and the diamond is at rest.
            val startTime = withFrameMillis { it }
            var elapsed = 0L
            while (elapsed < 1500) {
                elapsed = withFrameMillis { it } - startTime
                shakeProgress = (elapsed / 1500f).coerceAtMost(1f)
            }
            shakeProgress = 0f
        }

        // The offset is 7·sin(6π·p)·(1−p) dp: three full swings over the run, with the swing size
        // shrinking linearly to nothing. At p = 1/12 it is sin(π/2)·11/12 ≈ 6.4 dp. At p = 0 and p
        // = 1 it is 0. absoluteOffset shifts the same way whatever the layout direction.
        Image(
            painter = painterResource(id = R.drawable.ic_diamond),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(diamond) {
                    centerVerticallyTo(parent)
                    end.linkTo(title.start)
                }
                .absoluteOffset(
                    x = (7 * sin(shakeProgress * 6 * PI.toFloat()) * (1 - shakeProgress)).dp
                )
        )
        BasicText(
            text = text,
            style = TextStyle(
                color = Color.Black,
                fontSize = FontSizes.pt16,
                lineHeight = FontSizes.pt18,
                fontFamily = FontFamily(Font(R.font.roboto_regular)),
                textAlign = TextAlign.Center
            ),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .constrainAs(title) {
                    // preferredWrapContent fits the title to its text but caps it by the
                    // constraints, so long text wraps to two lines and then ends in an ellipsis.
                    width = Dimension.preferredWrapContent
                    centerTo(parent)
                }
                .padding(horizontal = padding)
        )
    }
}

/**
 * It must be composable because it reads LocalDensity. It divides pixels by the current density,
 * so 300 px at density 2.5 gives 120 dp.
 */
@Composable
fun Int.pxToDp(): Dp {
    val density = LocalDensity.current
    return with(density) { this@pxToDp.toDp() }
}
