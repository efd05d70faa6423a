/*
 * Holds the settings the server sends to the app and decodes them with kotlinx.serialization.
 * Fields with a default may be missing from the payload, and the default is then used. Several
 * modes arrive as raw Ints, and the nested enums map those numbers or strings to typed values.
 * horoscopeMode and the purchase-scheme fields go through their own serializers. The LocalTime
 * field is @Contextual, so its serializer must be registered in the Json instance's
 * SerializersModule before decoding.
 */
package com.bravovel.soltetra.server

import android.annotation.SuppressLint
import java.time.LocalTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Silences Android lint's API-level warning for java.time.LocalTime, which the platform only ships
 * from API 26.
 */
@SuppressLint("NewApi")
@Serializable
data class ApplicationSettings(
    val horoscopeEligible: Boolean,
    val quoteEligible: Boolean,
    val availableQuestionsMessage: AvailableQuestionsMessage?,
    val events: Events,
    val selectAstrologer: Boolean,
    val products: List<Product>,
    val creditsBalance: Int,
    val creditsLeftToGetFreeQuestion: Int,
    val banners: List<Banner>,
    val questionLength: Int,
    val newSubscriptionsCount: Int,
    val freeQuestionsCount: Int,
    val fillProfileBeforeTyping: Boolean,
    @Serializable(with = HoroscopeModeSerializer::class)
    val horoscopeMode: HoroscopeMode,
    @Contextual
    val tomorrowsHoroscopeAvailabilityTime: LocalTime,
    val rateRequestMode: Int,
    val messageLengthCounterEnable: Boolean,
    val profileFillMode: Int,
    val birthChartMode: Int,
    val rectificationMode: Int,
    val autoRateRequestOn: Boolean?,
    val birthPlaceSearchOn: Boolean,
    val birthPlaceSearchMode: Int,
    val showIdeasQtyBadge: Boolean? = null,
    val employeesForSelection: List<SelectableAstrologer>,
    val facebookOn: Boolean? = null,
    val appsFlyerOn: Boolean? = null,
    @Serializable(with = PurchaseSchemeSerializer::class)
    val purchaseScheme: PurchaseScheme?  = null,
    @Serializable(with = PurchaseSchemeModeSerializer::class)
    val purchaseSchemeMode: PurchaseSchemeMode? = null,
    val bloomreach: BloomReachConfig? = null,
    val ideasInputIcon: IdeasInputIcon? = null,
    val showTipOnPrediction: Boolean? = null,
    @Serializable(with = PurchaseSchemeModeSerializer::class)
    val purchaseSchemeSecondaryMode: PurchaseSchemeMode? = null,
    // Absent from older servers: then no purchase is logged to any ad network.
    val adNetworkPurchaseLogModes: AdNetworkPurchaseLogModes = AdNetworkPurchaseLogModes(
        AdNetworkPurchaseLogMode.NONE, AdNetworkPurchaseLogMode.NONE, AdNetworkPurchaseLogMode.NONE,
    ),
    val addRestoreButtonToProfile: Boolean? = null,
    val linkToBillingPortal: String? = null,
) {
    enum class PurchaseScheme {
        PER_QUESTION_AND_PACKAGE,
        PER_QUESTION_ONLY,
        SUBSCRIPTION_THEN_SUBSCRIPTION,
        PACKAGE,
    }

    enum class HoroscopeMode {
        YESTERDAY_TODAY_MODE, YESTERDAY_TODAY_TOMORROW_MODE;

        /**
         * This empty companion exists only as a receiver that extension functions can be declared
         * on.
         */
        companion object
    }

    // rateRequestMode is stored as an Int, so it is matched by serverValue and not by ordinal.
    enum class RateRequestMode(val serverValue: Int) {
        CUSTOM_IMPLEMENTATION(0),
        GOOGLE_REVIEW_API(1);

        companion object
    }

    enum class PurchaseSchemeMode {
        CONTRAST_PAYWALL_1,
        CONTRAST_PAYWALL_2,
        CONTRAST_PAYWALL_3,
        FIRST_3_OPTIONS,
        SHORT,
        CONTRAST_PRIMARY_1_WITH_TRIAL,
        TODAY_TOMORROW_1_WITH_TRIAL,
        MEMBERSHIP_1,
        MEMBERSHIP_2,
        MEMBERSHIP_3,
        MEMBERSHIP_1_SECOND,
        MEMBERSHIP_2_1,
        TODAY_TOMORROW_2_WITH_TRIAL,
        TODAY_TOMORROW_3_WITH_TRIAL,
        TODAY_TOMORROW_1_WITH_TRIAL_1,
        DEFAULT_SECONDARY,
        CONTRAST_PAYWALL_1_WITH_QUESTION_2,
        CONTRAST_PAYWALL_1_WITH_QUESTION_1,
        SHORT_PROMO_FIRST,
        SHORT_GOLD_FIRST,
        CONTRAST_1_PRIMARY,
        FIRST_3_OPTIONS_ONLY,
        PROFILE_PAYWALL_1,
        BUNDLE_SHORT_1,
        SPECIAL_EVENT_PAYWALL_1,
        MULTIPLE_SUBSCRIPTIONS_VALUE,
        TODAY_TOMORROW,
        TODAY_TOMORROW_ADAPTIVE_TRIAL_1,
        /**
         * The semicolon ends the entry list so that the companion can follow.
         */
        ;

        companion object {
            /**
             * A null input gives null. An unknown name makes valueOf throw, and runCatching turns
             * that into null. For example, "SHORT" gives SHORT, but "short" gives null because
             * valueOf is case-sensitive.
             */
            fun parseServerValue(serverValue: String?) = serverValue?.let {
                runCatching { valueOf(it) }.getOrNull()
            }
        }
    }

    enum class BirthChartMode(val serverNumerationMode: Int) {
        NOT_AVAILABLE(0), NOT_CALCULATE(1), AVAILABLE(2);

        companion object {
            /**
             * This scans the entries for a matching number and falls back to NOT_AVAILABLE. For
             * example, 2 gives AVAILABLE, and 7 gives NOT_AVAILABLE.
             */
            fun parseServerValue(serverValue: Int) =
                values().firstOrNull { it.serverNumerationMode == serverValue } ?: NOT_AVAILABLE
        }
    }
}
