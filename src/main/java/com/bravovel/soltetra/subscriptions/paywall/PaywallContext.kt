/*
 * Immutable holder for the inputs a paywall draws on: purchase-scheme settings, offer lists,
 * bundle packs, and optional server config and product. Every field has a default, so callers set
 * only what they know and derive changed copies with copy.
 */
package com.bravovel.soltetra.subscriptions.paywall

import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionProduct
import com.bravovel.soltetra.questionpacks.QuestionPack
import com.bravovel.soltetra.server.ApplicationSettings
import com.bravovel.soltetra.server.Paywall
import com.bravovel.soltetra.subscriptions.SubscriptionOffer

data class PaywallContext(
    val questionUuid: String? = null,
    val purchaseScheme: ApplicationSettings.PurchaseScheme? = null,
    val purchaseSchemeMode: ApplicationSettings.PurchaseSchemeMode? = ApplicationSettings.PurchaseSchemeMode.CONTRAST_PAYWALL_1,
    val purchaseSchemeSecondaryMode: ApplicationSettings.PurchaseSchemeMode? = null,
    val primarySubscriptions: List<SubscriptionOffer> = emptyList(),
    val secondarySubscriptions: List<SubscriptionOffer> = emptyList(),
    val bundleProducts: List<QuestionPack> = emptyList(),
    val paywallConfig: Paywall? = null,
    val product: PerQuestionProduct? = null
)
