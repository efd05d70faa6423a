package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.runtime.Composable

// Re-runs the screen with the captured arguments when it recomposes.
class PaywallTodayTomorrowScreenContent(private val textConfig: TextConfig, private val headerTitle: String, private val showCloseButton: Boolean, private val closePressed: () -> Unit, private val buttonText: String, private val isActiveButton: Boolean, private val buttonVisible: Boolean, private val trialPeriod: String, private val showLoadingIndicator: Boolean, private val buttonHeightScale: Float, private val buttonFontSizeScale: Float, private val termsAndPrivacyPressed: () -> Unit, private val buttonPressed: () -> Unit) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The argument order must match PaywallTodayTomorrowScreen. Several parameters share types
        // (String, Boolean, Float, () -> Unit), so swapped positions would still compile.
        PaywallTodayTomorrowScreen(textConfig, headerTitle, showCloseButton, closePressed, buttonText, isActiveButton, buttonVisible, trialPeriod, showLoadingIndicator, buttonHeightScale, buttonFontSizeScale, termsAndPrivacyPressed, buttonPressed)
    }
}
