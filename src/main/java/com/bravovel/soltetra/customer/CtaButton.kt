/*
 * Holds the display state of a call-to-action button. The defaults give an inactive, non-loading
 * button with no product, at normal font and height scale.
 */
package com.bravovel.soltetra.customer

data class CtaButton(
    val overrideButtonName: String? = null,
    val isButtonActive: Boolean = false,
    val isButtonLoading: Boolean = false,
    val paywallProduct: CtaProduct? = null,
    val buttonFontSizeScale: Float = 1f,
    val buttonHeightScale: Float = 1f
)
