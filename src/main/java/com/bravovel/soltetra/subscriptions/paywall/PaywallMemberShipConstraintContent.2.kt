package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.bravovel.soltetra.R
import com.bravovel.soltetra.subscriptions.paywall.composeui.PAYWALL_IMAGE_WIDTH
import com.bravovel.soltetra.subscriptions.paywall.composeui.PaywallImageStep
import com.bravovel.soltetra.subscriptions.paywall.composeui.PaywallSection
import com.bravovel.soltetra.subscriptions.paywall.composeui.PaywallVerticalGradientStripe

/**
 * Lays out the membership paywall inside a ConstraintLayoutScope the caller owns.
 * textConfig.sections must hold at least three entries, because indices 0 to 2 are read.
 */
class PaywallMemberShipConstraintContent(
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val textConfig: TextConfig
) {

    @Suppress("ComposableNaming")
    @Composable
    operator fun invoke() {
        // Remember the helpers state before the content is laid out again
        val helpersHashCode = scope.helpersHashCode
        // Clears the refs and constraints left from the previous composition so createRefs starts
        // fresh. The hash must be read before this call.
        scope.reset()

        with(scope) {
            // Destructuring is positional, so the order of names fixes which ref is which. The
            // refs named secondRowImage and thirdRowImage hold text sections, not images.
            val (dailyInsight, secondRow, secondRowImage, thirdRow, thirdRowImage, fourthRow, firstRowShape, secondRowShape, thirdRowShape, fourthRowImage) = createRefs()

            val paywallImageWidth = Modifier.width(PAYWALL_IMAGE_WIDTH)
            // The stripe runs from the top of the first step icon to the top of the second,
            // linking them. Its gradient uses the same colors as those two icons' circles.
            Box(
                paywallImageWidth.constrainAs(firstRowShape) {
                    top.linkTo(secondRow.top)
                    bottom.linkTo(thirdRow.top)
                    linkTo(parent.start, parent.end)
                },
                contentAlignment = Alignment.Center
            ) {
                PaywallVerticalGradientStripe(
                    R.color.paywall_membership_circle_color1,
                    R.color.paywall_membership_circle_color2
                )
            }

            Box(
                paywallImageWidth.constrainAs(secondRowShape) {
                    top.linkTo(thirdRow.top)
                    bottom.linkTo(fourthRow.top)
                    linkTo(parent.start, parent.end)
                },
                contentAlignment = Alignment.Center
            ) {
                PaywallVerticalGradientStripe(
                    R.color.paywall_membership_circle_color2,
                    R.color.paywall_membership_circle_color3
                )
            }

            // The last stripe ends at the 1dp spacer below the final section and fades to white.
            Box(
                paywallImageWidth.constrainAs(thirdRowShape) {
                    top.linkTo(fourthRow.top)
                    bottom.linkTo(fourthRowImage.top)
                    linkTo(parent.start, parent.end)
                },
                contentAlignment = Alignment.Center
            ) {
                PaywallVerticalGradientStripe(
                    R.color.paywall_membership_circle_color3,
                    R.color.white
                )
            }

            val normal0Margin = dimensionResource(R.dimen.normal_plus0)
            PaywallSection(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(dailyInsight) {
                        top.linkTo(parent.top)
                        linkTo(parent.start, parent.end)
                        bottom.linkTo(
                            secondRow.top,
                            margin = -normal0Margin
                        )
                    },
                sectionContent = textConfig.sections[0]
            )

            PaywallImageStep(
                modifier = Modifier
                    .padding(start = 30.dp)
                    .constrainAs(secondRow) {
                        linkTo(parent.start, parent.end)
                        // With -7dp, the icon starts 7dp above the bottom of dailyInsight. The
                        // section beside it starts 20dp below, so the icon begins 27dp above its
                        // text.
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
                        // Each text starts normal_plus0 past the start of secondRow, which keeps
                        // all sections in one column to the right of the icons.
                        linkTo(secondRow.start, parent.end, startMargin = normal0Margin)
                    },
                sectionContent = textConfig.sections[1]
            )

            PaywallImageStep(
                modifier = Modifier
                    .padding(start = 30.dp)
                    .constrainAs(thirdRow) {
                        top.linkTo(
                            anchor = secondRowImage.bottom,
                            margin = (-7).dp
                        )
                        // Later icons share the start of secondRow, so all step icons line up in
                        // one column.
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
                        linkTo(secondRow.start, parent.end, startMargin = normal0Margin)
                    },
                sectionContent = textConfig.sections[2]
            )

            // This invisible 1dp spacer sits 20dp below the last section. It gives the third
            // stripe an anchor below the final icon.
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

        // A changed hash means the set of helpers changed during this pass. The owner is told so
        // it can react, for example by measuring again.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
