/*
 * Holds one immutable snapshot of app settings: feature flags, question limits and counters,
 * credit figures, and modes taken from the server's ApplicationSettings and
 * AdNetworkPurchaseLogMode types. Because it is a data class, it gets value equality and copy(),
 * so a changed setting is made as a new instance rather than by changing this one.
 */
package com.bravovel.soltetra

import com.bravovel.soltetra.server.AdNetworkPurchaseLogMode
import com.bravovel.soltetra.server.ApplicationSettings

import java.time.Instant

/**
 * Only tipCost and starGoalAmount have defaults, so every other field must be passed on
 * construction. Nullable fields such as purchaseScheme or linkToBillingPortal can hold null where
 * no value is set.
 */
data class AppConfig(
  val eligibleHoroscopes: Boolean,
  val eligibleQuotes: Boolean,
  val questionsAvailable: Int,
  val questionsAvailableMessage: String?,
  val questionsAvailableMessageTimestamp: Instant?,
  val profileFillMode: Int,
  val needsCheckProfileBeforeEnteringQuestion: Boolean,
  val showQuestionLengthCounter: Boolean,
  val maxQuestionLength: Int,
  val creditsBalance: Int,
  val creditsToGetFreeQuestion: Int,
  val rectificationMode: RectificationMode,
  val birthPlaceSearchOn: Boolean,
  val birthPlaceSearchMode: Int,
  val birthChartMode: ApplicationSettings.BirthChartMode,
  val showIdeasQtyBadge: Boolean,
  val facebookOn: Boolean,
  val appsFlyerOn: Boolean,
  val rateRequestMode: ApplicationSettings.RateRequestMode,
  val boostProductStoreId: String?,
  val purchaseScheme: ApplicationSettings.PurchaseScheme?,
  val purchaseSchemeMode: ApplicationSettings.PurchaseSchemeMode,
  val purchaseSchemeSecondaryMode: ApplicationSettings.PurchaseSchemeMode?,
  val allowBloomReachNavigationEvents: Boolean,
  val allowBloomReachConversionEvents: Boolean,
  val ideasInputIcon: String?,
  val showTipOnPrediction: Boolean,
  val facebookPurchaseLogMode: AdNetworkPurchaseLogMode,
  val firebasePurchaseLogMode: AdNetworkPurchaseLogMode,
  val appsFlyerPurchaseLogMode: AdNetworkPurchaseLogMode,
  val autoRateRequestOn: Boolean,
  val addRestoreButtonToProfile: Boolean,
  val linkToBillingPortal: String?,
  val tipCost: Int? = null,
  val starGoalAmount: Int? = null,
)
