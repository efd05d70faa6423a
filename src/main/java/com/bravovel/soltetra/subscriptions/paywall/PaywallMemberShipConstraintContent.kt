/*
 * Builds the membership paywall body inside a ConstraintLayout scope supplied by the caller. It
 * places a scrolling column, a footer with the purchase button, and a close button in the top-end
 * corner. The column holds a header image and title above a nested layout of three feature
 * sections. The outer class passes its textConfig to PaywallMemberShipLayoutContent, which places
 * sections 0 to 2 beside a column of icons joined by gradient stripes. The scroll position decides
 * whether the footer shows its divider. The inner class is built and called at once inside its
 * layout's content lambda, because the refs it creates belong to that scope.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.bravovel.soltetra.R
import com.bravovel.soltetra.subscriptions.paywall.composeui.PAYWALL_IMAGE_WIDTH
import com.bravovel.soltetra.subscriptions.paywall.composeui.PaywallCloseButton
import com.bravovel.soltetra.subscriptions.paywall.composeui.PaywallFooterTodayTomorrow
import com.bravovel.soltetra.subscriptions.paywall.composeui.PaywallImageStep
import com.bravovel.soltetra.subscriptions.paywall.composeui.PaywallSection
import com.bravovel.soltetra.subscriptions.paywall.composeui.PaywallVerticalGradientStripe

/**
 * Содержимое ConstraintLayout экрана PaywallMemberShipScreen: прокручиваемый заголовок, футер и кнопка закрытия
 */
internal class PaywallMemberShipConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val textConfig: TextConfig,
    private val buttonText: String,
    private val isActiveButton: Boolean,
    private val buttonVisible: Boolean,
    private val trialPeriod: String?,
    private val buttonHeightScale: Float,
    private val buttonFontSizeScale: Float,
    private val termsAndPrivacyPressed: () -> Unit,
    private val buttonPressed: () -> Unit,
    private val showCloseButton: Boolean,
    private val closePressed: () -> Unit,
    private val headerTitle: String,
    @DrawableRes
    private val headerImageResId: Int,
) {
    /**
     * The lint check is suppressed because scrollState.value is read directly during composition
     * below, so every scroll step recomposes this function to update the footer divider.
     */
    @SuppressLint("FrequentlyChangedStateReadInComposition")
    @Composable
    operator fun invoke() {
        // The ConstraintLayout that owns the scope resets its refs and helpers before each pass.
        with(scope) {
            // The scroll column's constraint refers to the footer ref, so the footer ref must
            // exist before the column is constrained even though the footer is composed after it.
            val (scrollContent, footerContent) = createRefs()

            val scrollState = rememberScrollState()
            // Keyed on the footer ref, so a new constraint object is built only when createRefs
            // hands back a different ref; otherwise the remembered instance is reused across
            // recompositions.
            val scrollConstraint = remember(footerContent) { PaywallMemberShipScrollConstraint(footerContent) }
            Column(
                modifier = Modifier
                    .constrainAs(scrollContent, scrollConstraint)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                MemberShipHeader(
                    vectorResource = headerImageResId,
                    headerTitle = headerTitle,
                )

                // The sections are laid out by a nested ConstraintLayout.
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxHeight(1f)
                        .fillMaxWidth(1f),
                ) {
                    // The layout content is constructed with the nested layout's own scope and
                    // invoked immediately; its refs are valid only inside this lambda.
                    PaywallMemberShipLayoutContent(
                        scope = this,
                        textConfig = textConfig,
                    )()
                }
            }
            // When the column fits without scrolling, maxValue and value are both 0, so
            // atScrollEnd is true and no divider is drawn. Scrolled partway, value is below
            // maxValue, so the divider shows until the user reaches the bottom.
            val atScrollEnd = scrollState.value == scrollState.maxValue
            // The footer is painted white over a rectangle so scrolled text passing under it stays
            // hidden.
            PaywallFooterTodayTomorrow(
                modifier = Modifier
                    .constrainAs(footerContent, PaywallMemberShipFooterConstraint)
                    .background(color = colorResource(R.color.white), shape = RectangleShape),
                buttonText = buttonText,
                isActiveButton = isActiveButton,
                buttonVisible = buttonVisible,
                showDivider = atScrollEnd.not(),
                trialPeriod = trialPeriod,
                footerText = textConfig.footerNotes,
                bottomSpacing = 30.dp,
                buttonHeightScale = buttonHeightScale,
                buttonFontSizeScale = buttonFontSizeScale,
                termsAndPrivacyPressed = termsAndPrivacyPressed,
                buttonPressed = buttonPressed,
            )
            // This ref is created separately from the pair above and only positions the close
            // button, which is composed last.
            val closeText = createRef()
            PaywallCloseButton(
                modifier = Modifier.constrainAs(closeText, PaywallMemberShipTopEndConstraint),
                showCloseButton = showCloseButton,
                closePressed = closePressed,
            )
        }
    }
}

/**
 * Lays out the three feature sections of textConfig, indexes 0 to 2, each next to an icon, with a
 * gradient stripe joining one icon to the next. textConfig.sections must hold at least three
 * entries, or indexing throws. Each section's position is derived from the bottom of the one above
 * it.
 */
internal class PaywallMemberShipLayoutContent(
    val scope: ConstraintLayoutScope,
    val textConfig: TextConfig
) {

    @Suppress("ComposableNaming")
    @Composable
    operator fun invoke() {
        // The ConstraintLayout that owns the scope resets its refs and helpers before each pass.
        with(scope) {
            // Names do not match roles. dailyInsight, secondRowImage and thirdRowImage are the
            // text sections. secondRow, thirdRow and fourthRow are the icons. The three *RowShape
            // refs are the stripes, and fourthRowImage is an empty anchor.
            val (dailyInsight, secondRow, secondRowImage, thirdRow, thirdRowImage, fourthRow, firstRowShape, secondRowShape, thirdRowShape, fourthRowImage) = createRefs()

            val paywallImageWidth = Modifier.width(PAYWALL_IMAGE_WIDTH.dp)
            // The stripes are composed before the icons, so the icons composed later draw on top
            // of them. Each stripe is centred on the icon column: the icons carry 30dp of start
            // padding inside their bounds, and startMargin = 30.dp skips it, so the stripe centres
            // on the visible icon.
            Box(
                paywallImageWidth.constrainAs(firstRowShape) {
                    top.linkTo(secondRow.top)
                    bottom.linkTo(thirdRow.top)
                    linkTo(secondRow.start, secondRow.end, startMargin = 30.dp)
                },
                contentAlignment = Alignment.Center
            ) {
                // The colours run icon to icon: the first stripe fades from the first icon's
                // colour to the second's. The next stripe fades from the second to the third, and
                // the last fades from the third to white.
                PaywallVerticalGradientStripe(
                    R.color.paywall_membership_circle_color1,
                    R.color.paywall_membership_circle_color2
                )
            }

            Box(
                paywallImageWidth.constrainAs(secondRowShape) {
                    top.linkTo(thirdRow.top)
                    bottom.linkTo(fourthRow.top)
                    linkTo(secondRow.start, secondRow.end, startMargin = 30.dp)
                },
                contentAlignment = Alignment.Center
            ) {
                PaywallVerticalGradientStripe(
                    R.color.paywall_membership_circle_color2,
                    R.color.paywall_membership_circle_color3
                )
            }

            Box(
                paywallImageWidth.constrainAs(thirdRowShape) {
                    top.linkTo(fourthRow.top)
                    // The last stripe ends at the 1dp spacer placed 20dp below section 2, because
                    // no icon follows to end it.
                    bottom.linkTo(fourthRowImage.top)
                    linkTo(secondRow.start, secondRow.end, startMargin = 30.dp)
                },
                contentAlignment = Alignment.Center
            ) {
                PaywallVerticalGradientStripe(
                    R.color.paywall_membership_circle_color3,
                    R.color.white
                )
            }

            // One margin serves two roles: the gap between the icon column and every section's
            // text, and a negative bottom offset on the first section.
            val normal0Margin = dimensionResource(R.dimen.normal_plus0)
            PaywallSection(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(dailyInsight) {
                        top.linkTo(parent.top)
                        // bias = 0f keeps the text against its start anchor, and fillToConstraints
                        // stretches it to the parent's end.
                        linkTo(secondRow.end, parent.end, startMargin = normal0Margin, bias = 0f)
                        width = Dimension.fillToConstraints
                        // This bottom link and secondRow's top link point at each other, so
                        // section 0 and the first icon are positioned relative to one another
                        // rather than stacked independently.
                        bottom.linkTo(
                            secondRow.top,
                            margin = -normal0Margin
                        )
                    },
                section = textConfig.sections[0]
            )

            // The icon's top sits 7dp above the bottom of section 0. Section 1 starts 20dp below
            // that bottom, so the icon begins 27dp above section 1's text. The same -7dp and 20dp
            // offsets repeat for the next two rows.
            PaywallImageStep(
                modifier = Modifier
                    .padding(start = 30.dp)
                    .constrainAs(secondRow) {
                        start.linkTo(parent.start)
                        top.linkTo(
                            anchor = dailyInsight.bottom,
                            margin = (-7).dp
                        )
                    },
                R.drawable.ic_check_box,
                R.color.paywall_membership_circle_color1,
                if (isSystemInDarkTheme()) null else Color.White
            )

            PaywallSection(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(secondRowImage) {
                        top.linkTo(
                            dailyInsight.bottom,
                            margin = 20.dp
                        )
                        // Each text starts normal_plus0 past the end of secondRow, which keeps
                        // all sections in one column to the right of the icons.
                        linkTo(secondRow.end, parent.end, startMargin = normal0Margin, bias = 0f)
                        width = Dimension.fillToConstraints
                    },
                section = textConfig.sections[1]
            )

            // Later icons take their start from secondRow rather than the parent, so all three
            // share one column.
            PaywallImageStep(
                modifier = Modifier
                    .padding(start = 30.dp)
                    .constrainAs(thirdRow) {
                        top.linkTo(
                            anchor = secondRowImage.bottom,
                            margin = (-7).dp
                        )
                        start.linkTo(secondRow.start)
                    },
                R.drawable.ic_vedic_birth_chart_paywall,
                R.color.paywall_membership_circle_color2,
                if (isSystemInDarkTheme()) null else Color.White
            )

            PaywallSection(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(thirdRowImage) {
                        top.linkTo(
                            secondRowImage.bottom,
                            margin = 20.dp
                        )
                        linkTo(secondRow.end, parent.end, startMargin = normal0Margin, bias = 0f)
                        width = Dimension.fillToConstraints
                    },
                section = textConfig.sections[2]
            )

            // This 1dp-high box draws nothing and has no horizontal constraint. It only marks a
            // point 20dp below section 2, where the last stripe stops.
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .constrainAs(fourthRowImage) {
                        top.linkTo(thirdRowImage.bottom, margin = 20.dp)
                    }
            )
            PaywallImageStep(
                modifier = Modifier
                    .padding(start = 30.dp)
                    .constrainAs(fourthRow) {
                        top.linkTo(
                            anchor = thirdRowImage.bottom,
                            margin = (-7).dp
                        )
                        start.linkTo(secondRow.start)
                    },
                R.drawable.ic_present_box,
                R.color.paywall_membership_circle_color3,
                if (isSystemInDarkTheme()) null else Color.White
            )
        }
    }
}
