/*
 * Immutable Mavericks state that holds a list of BundleShortUiItem entries, the chosen pack,
 * header and button text, button scale factors, a PaywallContext and a set of read ids. Every
 * field has a default, so the state can be built with no arguments.
 */
package com.bravovel.soltetra.questionpacks.paywall

import com.airbnb.mvrx.MavericksState
import com.bravovel.soltetra.questionpacks.QuestionPack
import com.bravovel.soltetra.subscriptions.paywall.PaywallContext

/**
 * Changes are made by copying this data class, since all fields are read-only vals.
 */
data class PaywallBundleShort1State(
    val products: List<BundleShortUiItem> = emptyList(),
    val selectedProduct: QuestionPack? = null,
    val isSelectedPackageProduct: Boolean = false,
    val questionUuid: String? = null,
    val header: String? = null,
    val buttonText: String? = null,
    val buttonHeightScale: Float = 1f,
    val buttonFontSizeScale: Float = 1f,
    val isPrimary: Boolean = true,
    val paywallContext: PaywallContext = PaywallContext(),
    val readIds: Set<Int> = emptySet(),
) : MavericksState
