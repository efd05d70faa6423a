package com.bravovel.soltetra.subscriptions.paywall

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy

import com.bravovel.soltetra.R
import com.bravovel.soltetra.subscriptions.paywall.composeui.PaywallCloseButton
import com.bravovel.soltetra.subscriptions.paywall.composeui.PaywallFooterTodayTomorrow

/**
 * Содержимое ConstraintLayout экрана PaywallMemberShipScreen: прокручиваемый заголовок, футер и кнопка закрытия
 */
internal class PaywallMemberShipConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val textConfig: TextConfig,
    private val buttonText: String,
    private val isActiveButton: Boolean,
    private val buttonVisible: Boolean,
    private val trialPeriod: String,
    private val buttonHeightScale: Float,
    private val buttonFontSizeScale: Float,
    private val termsAndPrivacyPressed: () -> Unit,
    private val buttonPressed: () -> Unit,
    private val showCloseButton: Boolean,
    private val closePressed: () -> Unit,
    private val headerTitle: String,
    @DrawableRes
    private val headerImageResId: Int,
) : Function2<Composer?, Int, Unit> {
    @SuppressLint("FrequentlyChangedStateReadInComposition")
    @Suppress("DuplicatedCode", "DEPRECATION")
    private val content: @Composable () -> Unit = {
        with(scope) {
            // Taken before reset and ref creation so the check at the end can see helpers added
            // during this pass.
            val helpersHashCode = scope.helpersHashCode
            // Clears refs from the previous composition so that createRefs hands out a fresh,
            // consistent set each time.
            reset()
            val (scrollContent, footerContent) = createRefs()

            val scrollState = rememberScrollState()
            // Keyed on the footer ref, so the same constraint object is reused until that ref
            // changes.
            val scrollConstraint = remember(footerContent) { PaywallMemberShipScrollConstraint(footerContent) }
            Column(
                modifier = Modifier
                    .constrainAs(scrollContent, scrollConstraint)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The header scrolls with the content; only the footer and the close button stay
                // fixed.
                MemberShipHeader(
                    headerImageResId = headerImageResId,
                    headerTitle = headerTitle,
                )

                // The nested ConstraintLayout is assembled by hand; remember keeps its measurer,
                // scope and remeasure state across recompositions.
                val measurer = remember { Measurer() }
                val scopeLayout = remember { ConstraintLayoutScope() }
                val remeasureRequesterState = remember { mutableStateOf(false) }
                val (measurePolicy, reEvaluateConstraints) = rememberConstraintLayoutMeasurePolicy(
                    scopeLayout,
                    remeasureRequesterState,
                    measurer,
                )
                // ConstraintLayout measures its children more than once, which a multi-measure
                // layout allows (hence the DEPRECATION suppression).
                MultiMeasureLayout(
                    modifier = Modifier
                        .fillMaxHeight(1f)
                        .fillMaxWidth(1f)
                        .semantics(mergeDescendants = false, properties = PaywallMemberShipNestedDesignInfo(measurer)),
                    content = {
                        PaywallMemberShipLayoutContent(
                            scope = scopeLayout,
                            reEvaluateConstraints = reEvaluateConstraints,
                            textConfig = textConfig,
                        )
                    },
                    measurePolicy = measurePolicy,
                )
            }
            // Reading scroll state here recomposes on every scroll step. This is the reason for
            // the lint suppression above. With no scrollable overflow, value and maxValue are both
            // 0, so the line under the button is hidden.
            val atScrollEnd = scrollState.value == scrollState.maxValue
            PaywallFooterTodayTomorrow(
                modifier = Modifier
                    .constrainAs(footerContent, PaywallMemberShipFooterConstraint)
                    .background(color = colorResource(R.color.white), shape = RectangleShape),
                buttonText = buttonText,
                isActiveButton = isActiveButton,
                buttonVisible = buttonVisible,
                showLineUnderButton = atScrollEnd.not(),
                trialPeriod = trialPeriod,
                footerNotes = textConfig.footerNotes,
                bottomSpacing = 30.dp,
                buttonHeightScale = buttonHeightScale,
                buttonFontSizeScale = buttonFontSizeScale,
                termsAndPrivacyPressed = termsAndPrivacyPressed,
                buttonPressed = buttonPressed,
            )
            // Declared last, so the close button is placed after the header and drawn over it.
            val closeText = createRef()
            PaywallCloseButton(
                modifier = Modifier.constrainAs(closeText, PaywallMemberShipTopEndConstraint),
                showCloseButton = showCloseButton,
                closePressed = closePressed,
            )
            // Tells the owner to re-evaluate constraints when this pass added or removed helpers.
            if (scope.helpersHashCode != helpersHashCode) {
                // Helpers changed, eg: Barriers
                onHelpersChanged()
            }
        }
    }

    /**
     * Unlike a forced recomposition, the caller's changed flags are passed through unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer?, p1: Int) {
        // Composable-лямбда компилируется в (Composer, Int) -> Unit
        (content as (Composer?, Int) -> Unit).invoke(composer, p1)
    }
}
