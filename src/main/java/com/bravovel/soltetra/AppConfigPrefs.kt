/*
 * Keeps the app's server-driven settings in one SharedPreferences file through Splitties property
 * delegates: each var reads its key when read and writes it when set, returning the given default
 * while the key is absent. A few defaults are taken from OldPreferences, so values stored there
 * carry over until a new value is written here. The raw SharedPreferences is also exposed for code
 * that needs it directly.
 */
package com.bravovel.soltetra

import android.content.SharedPreferences
import splitties.preferences.Preferences

/**
 * Backed by the SharedPreferences file "app_config". AppConfigServiceImpl writes every property in
 * one edit block when the server's settings arrive; a key that differs falls back to its default.
 */
object AppConfigPrefs : Preferences("app_config") {
    var eligibleHoroscopes by boolPref("eligibleHoroscopes", false)
    var eligibleQuotes by boolPref("eligibleQuotes", false)

    var questionsAvailable by intPref("questionsAvailable", 0)
    var questionsAvailableMessage by stringOrNullPref("questionsAvailableMessage", null)
    var questionsAvailableMessageTimestamp by longPref("questionsAvailableMessageTimestamp", 0L)

    var profileFillMode by intPref("profileFillMode", 1)

    /**
     * Unlike the other flags, this one defaults to true, so it reads as true until a false value
     * is stored.
     */
    var needsCheckProfileBeforeEnteringQuestion by boolPref("needsCheckProfileBeforeEnteringQuestion", true)

    // Defaults migrate values stored by the old preferences
    var showQuestionLengthCounter by boolPref("showQuestionLengthCounter", OldPreferences.message_length_counter)
    var maxQuestionLength by intPref("maxQuestionLength", 160)

    var creditsBalance by intPref("creditsBalance", OldPreferences.ci_credits_balance)
    var creditsToGetFreeQuestion by intPref(
        "creditsToGetFreeQuestion",
        OldPreferences.ci_credits_left_to_get_free_question
    )

    var rectificationMode by intPref("rectificationMode", 0)

    var birthPlaceSearchOn by boolPref("birthPlaceSearchOn", false)
    var birthPlaceSearchMode by intPref("birthPlaceSearchMode", 1)

    var birthChartMode by intPref("birthChartMode", 0)

    var showIdeasQtyBadge by boolPref("showIdeasQtyBadge", false)

    var facebookOn by boolPref("facebookOn", false)
    var appsFlyerOn by boolPref("appsFlyerOn", false)

    var rateRequestMode by intPref("rateRequestMode", 0)

    var boostProductStoreId by stringOrNullPref("boostProductStoreId", null)
    var purchaseScheme by stringOrNullPref("purchaseScheme", null)
    var purchaseSchemeMode by stringOrNullPref("purchaseSchemeMode", null)
    var purchaseSchemeSecondaryMode by stringOrNullPref("purchaseSchemeSecondaryMode", null)
    var allowBloomReachNavigationEvents by boolPref("allowBloomReachNavigationEvents", false)
    var allowBloomReachConversionEvents by boolPref("allowBloomReachConversionEvents", false)
    var ideasInputIcon by stringOrNullPref("ideasInputIcon", null)

    var showTipOnPrediction by boolPref("showTipOnPrediction", false)

    /**
     * Though these are nullable, they read as "NONE" rather than null while the key is absent.
     */
    var facebookPurchaseLogMode by stringOrNullPref("facebookPurchaseLogMode", "NONE")
    var firebasePurchaseLogMode by stringOrNullPref("firebasePurchaseLogMode", "NONE")
    var appsFlyerPurchaseLogMode by stringOrNullPref("appsFlyerPurchaseLogMode", "NONE")
    var autoRateRequestOn by boolPref("autoRateRequestOn", false)

    var addRestoreButtonToProfile by boolPref("addRestoreButtonToProfile", false)
    var linkToBillingPortal by stringOrNullPref("linkToBillingPortal", null)

    /**
     * Exposes the backing SharedPreferences instance from the Splitties base class, so callers can
     * use it without going through the delegates.
     */
    val preferences: SharedPreferences = prefs

}
