package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.bravovel.soltetra.R
import com.bravovel.soltetra.subscriptions.paywall.composeui.PaywallCloseButton
import com.bravovel.soltetra.subscriptions.paywall.composeui.PaywallFooterTodayTomorrow

@Composable
fun PaywallTodayTomorrowScreenContent(
    textConfig: TextConfig,
    buttonText: String,
    isActiveButton: Boolean,
    trialPeriod: String,
    buttonHeightScale: Float,
    buttonFontSizeScale: Float,
    headerTitle: String,
    showCloseButton: Boolean,
    minHeaderHeightInPx: MutableIntState,
    buttonVisible: Boolean,
    termsAndPrivacyPressed: () -> Unit,
    buttonPressed: () -> Unit,
    closePressed: () -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        val (headerRef, contentRef) = createRefs()

        // Hoisted so the footer can read the scroll position of the header column.
        val scrollState = rememberScrollState()

        Column(
            modifier = Modifier
                .constrainAs(headerRef) {
                    top.linkTo(parent.top)
                    // Ending the column at the footer's top keeps scrolled content from sliding
                    // beneath the footer.
                    bottom.linkTo(contentRef.top)
                }
                .verticalScroll(scrollState)
        ) {
            Header(
                Modifier
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth(1f),
                headerTitle,
                minHeaderHeightInPx.intValue,
            )
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxHeight(1f)
                    .fillMaxWidth(1f)
            ) {
                PaywallTodayTomorrowMeasureContent(textConfig)
            }
        }

        PaywallFooterTodayTomorrow(
            modifier = Modifier
                .constrainAs(contentRef) { bottom.linkTo(parent.bottom) }
                .background(color = colorResource(R.color.white)),
            scrollable = scrollState.value != scrollState.maxValue,
            buttonText = buttonText,
            isActive = isActiveButton,
            buttonVisible = buttonVisible,
            trialPeriod = trialPeriod,
            footerNotes = textConfig.footerNotes,
            buttonHeightScale = buttonHeightScale,
            buttonFontSizeScale = buttonFontSizeScale,
            termsAndPrivacyPressed = termsAndPrivacyPressed,
            buttonPressed = buttonPressed,
        )

        // Declared after header and footer so it is drawn over them.
        PaywallCloseButton(
            modifier = Modifier.constrainAs(createRef()) {
                top.linkTo(parent.top, margin = 8.dp)
                end.linkTo(parent.end, margin = 8.dp)
            },
            visible = showCloseButton,
            closePressed = closePressed,
        )
    }
}
