/*
 * Models what a paywall screen shows as one Mavericks state value: offers and which one is chosen,
 * header and button text, close and continue button flags, a per-question product's price and
 * store id, animation timing and size scales for the button.
 */
package com.bravovel.soltetra.subscriptions.paywall

import com.airbnb.mvrx.MavericksState
import com.bravovel.soltetra.server.Paywall
import com.bravovel.soltetra.server.Product
import com.bravovel.soltetra.subscriptions.Header
import java.time.Instant

/**
 * Since every property is a val with a default, PaywallState() is a full starting state (no
 * offers, nothing selected, continue button active, scales at 1.0), and copy is the way to derive
 * a changed one.
 */
data class PaywallState(
    val subscriptions: List<SubscriptionOfferUiItem> = emptyList(),
    val selectedSubscriptionOffer: SubscriptionOfferUiItem? = null,
    val showCloseButton: Boolean = false,
    val activeContinueButton: Boolean = true,
    val billingStatus: Boolean = false,
    val header: Header? = null,
    val uuid: String? = null,
    val isProductOfferSelected: Boolean = false,
    val isCancelSubscriptionLabelEnabled: Boolean = false,
    val showPerQuestionProduct: Boolean = false,
    val perQuestionProductPrice: String? = null,
    val perQuestionStoreProductId: String? = null,
    val needChooseDefaultSubscription: Boolean = true,
    val buyOnChatScreen: Boolean = false,

    val wasReadFromDb: Boolean = false,
    val paywallConfig: Paywall? = null,
    val headerTextFromConfig: String? = null,
    val buttonTextFromConfig: String? = null,
    val purpose: Product.Purpose? = null,
    val showFooterDivider: Boolean = false,
    val supportBounceAnimation: Boolean = false,
    val bounceAnimation: Instant? = null,
    val paywallContext: PaywallContext = PaywallContext(),
    val readIds: Set<Int> = emptySet(),
    val isSubscriptionOfferSelected: Boolean = false,
    val shouldCloseScreen: Boolean = false,
    val shouldCloseHardPaywallToBuy: Boolean = false,

    val buttonHeightScale: Float = 1.0f,
    val buttonFontSizeScale: Float = 1.0f,
) : MavericksState
