/*
 * Builds a paywall screen with a scrollable header-and-content column above a footer pinned to the
 * bottom, and a close button in the top-end corner. The column's bottom is linked to the footer's
 * top, so the column gets whatever height the footer leaves. One scroll state drives both the
 * column and the footer's divider. The wrapper class captures the screen's arguments and forwards
 * them to PaywallTodayTomorrowScreen as a composable lambda.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.bravovel.soltetra.R
import com.bravovel.soltetra.subscriptions.paywall.composeui.PaywallCloseButton
import com.bravovel.soltetra.subscriptions.paywall.composeui.PaywallFooterTodayTomorrow

// Re-runs the screen with the captured arguments when it recomposes.
class PaywallTodayTomorrowScreenContent(private val textConfig: TextConfig, private val headerTitle: String, private val showCloseButton: Boolean, private val closePressed: () -> Unit, private val buttonText: String, private val isActiveButton: Boolean, private val buttonVisible: Boolean, private val trialPeriod: String, private val showLoadingIndicator: Boolean, private val buttonHeightScale: Float, private val buttonFontSizeScale: Float, private val termsAndPrivacyPressed: () -> Unit, private val buttonPressed: () -> Unit) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PaywallTodayTomorrowScreen(textConfig, headerTitle, showCloseButton, closePressed, buttonText, isActiveButton, buttonVisible, trialPeriod, showLoadingIndicator, buttonHeightScale, buttonFontSizeScale, termsAndPrivacyPressed, buttonPressed)
    }
}

@Composable
fun PaywallTodayTomorrowScreenContent(
    textConfig: TextConfig,
    buttonText: String,
    isActiveButton: Boolean,
    trialPeriod: String?,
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
    // The root fills all available space, so parent.bottom is the bottom of that space, and both
    // the footer's position and the header's height are measured from it.
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        val (headerRef, contentRef) = createRefs()

        // Created here so the same state both scrolls the column and decides the footer's divider.
        // Remember keeps the scroll position across recompositions.
        val scrollState = rememberScrollState()

        Column(
            modifier = Modifier
                .constrainAs(headerRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(contentRef.top)
                    // The column ends at the footer's top, so its height is the parent's height
                    // minus the footer's. Scrolling then happens inside that fixed area: an 800px
                    // parent and a 200px footer give a 600px viewport.
                    height = Dimension.fillToConstraints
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
                // Builds the content against this nested layout's scope and invokes it at once, so
                // its children are added to this layout.
                PaywallTodayTomorrowConstraintContent(scope = this, textConfig = textConfig)()
            }
        }

        PaywallFooterTodayTomorrow(
            modifier = Modifier
                .constrainAs(contentRef) { bottom.linkTo(parent.bottom) }
                .background(color = colorResource(R.color.white)),
            buttonText = buttonText,
            isActiveButton = isActiveButton,
            buttonVisible = buttonVisible,
            showDivider = scrollState.value != scrollState.maxValue,
            trialPeriod = trialPeriod,
            footerText = textConfig.footerNotes,
            buttonHeightScale = buttonHeightScale,
            buttonFontSizeScale = buttonFontSizeScale,
            termsAndPrivacyPressed = termsAndPrivacyPressed,
            buttonPressed = buttonPressed,
        )

        // Emitted last, so it draws above the header. It gets its own fresh reference because
        // nothing else links to it.
        PaywallCloseButton(
            modifier = Modifier.constrainAs(createRef()) {
                top.linkTo(parent.top, margin = 8.dp)
                end.linkTo(parent.end, margin = 8.dp)
            },
            showCloseButton = showCloseButton,
            closePressed = closePressed,
        )
    }
}
