/*
 * Stores every argument of PaywallMemberShipScreen and exposes them as a function of Composer and
 * Int, so it can be passed where a compiled composable lambda is expected. The composable lambda
 * is created once per instance. invoke casts it to the (Composer, Int) shape the Compose compiler
 * gives composable lambdas and calls it with the caller's composer.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Перезапуск PaywallMemberShipScreen при рекомпозиции
 */
internal class PaywallMemberShipScreenContent(
    private val textConfig: TextConfig,
    private val headerTitle: String,
    @DrawableRes private val headerImageResId: Int,
    private val showCloseButton: Boolean,
    private val closePressed: () -> Unit,
    private val buttonText: String,
    private val isActiveButton: Boolean,
    private val buttonVisible: Boolean,
    private val trialPeriod: String,
    private val showLoadingIndicator: Boolean,
    private val buttonHeightScale: Float,
    private val buttonFontSizeScale: Float,
    private val termsAndPrivacyPressed: () -> Unit,
    private val buttonPressed: () -> Unit,
) : Function2<Composer, Int, Unit> {
    /**
     * Fields map to the screen's parameter names as they stand. For example, buttonVisible goes to
     * useOurOwnPaywallUi, trialPeriod to itemType and showLoadingIndicator to billingStatus.
     */
    private val content: @Composable () -> Unit = {
        PaywallMemberShipScreen(
            textConfig = textConfig,
            headerText = headerTitle,
            backgroundImageResId = headerImageResId,
            showCloseButton = showCloseButton,
            onCloseClicked = closePressed,
            buttonText = buttonText,
            isPurchaseButtonActive = isActiveButton,
            useOurOwnPaywallUi = buttonVisible,
            itemType = trialPeriod,
            billingStatus = showLoadingIndicator,
            buttonHeightScale = buttonHeightScale,
            buttonFontSizeScale = buttonFontSizeScale,
            onTermsAndPrivacyClicked = termsAndPrivacyPressed,
            onContinueConfirmed = buttonPressed,
        )
    }

    /**
     * changed is never forwarded, so the caller's changed flags have no effect on the inner call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Composable-лямбда компилируется в (Composer, Int) -> Unit; 1 - принудительная рекомпозиция
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
