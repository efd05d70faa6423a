package com.bravovel.soltetra

import android.content.SharedPreferences
import splitties.preferences.Preferences

/**
 * Backed by the SharedPreferences file "app_config". Every property is a val, so values can only
 * be read here. Writes go through preferences under these same key strings, and a key that differs
 * falls back to its default.
 */
object AppConfigPrefs : Preferences("app_config") {
    val eligibleHoroscopes by boolPref("eligibleHoroscopes", false)
    val eligibleQuotes by boolPref("eligibleQuotes", false)

    val questionsAvailable by intPref("questionsAvailable", 0)
    val questionsAvailableMessage by stringOrNullPref("questionsAvailableMessage", null)
    val questionsAvailableMessageTimestamp by longPref("questionsAvailableMessageTimestamp", 0L)

    val profileFillMode by intPref("profileFillMode", 1)

    /**
     * Defaults to true, so the check stays on until a stored value turns it off.
     */
    val needsCheckProfileBeforeEnteringQuestion by boolPref("needsCheckProfileBeforeEnteringQuestion", true)

    // Defaults migrate values stored by the old preferences
    val showQuestionLengthCounter by boolPref("showQuestionLengthCounter", OldPreferences.message_length_counter)
    val maxQuestionLength by intPref("maxQuestionLength", 160)

    /**
     * The OldPreferences value is read once, when this object is first initialized, and is used
     * only while "creditsBalance" is unset.
     */
    val creditsBalance by intPref("creditsBalance", OldPreferences.ci_credits_balance)
    val creditsToGetFreeQuestion by intPref(
        "creditsToGetFreeQuestion",
        OldPreferences.ci_credits_left_to_get_free_question
    )

    val rectificationMode by intPref("rectificationMode", 0)

    val birthPlaceSearchOn by boolPref("birthPlaceSearchOn", false)
    val birthPlaceSearchMode by intPref("birthPlaceSearchMode", 1)

    val birthChartMode by intPref("birthChartMode", 0)

    val showIdeasQtyBadge by boolPref("showIdeasQtyBadge", false)

    val facebookOn by boolPref("facebookOn", false)
    val appsFlyerOn by boolPref("appsFlyerOn", false)

    val rateRequestMode by intPref("rateRequestMode", 0)

    val boostProductStoreId by stringOrNullPref("boostProductStoreId", null)
    val purchaseScheme by stringOrNullPref("purchaseScheme", null)
    val purchaseSchemeMode by stringOrNullPref("purchaseSchemeMode", null)
    val purchaseSchemeSecondaryMode by stringOrNullPref("purchaseSchemeSecondaryMode", null)
    val allowBloomReachNavigationEvents by boolPref("allowBloomReachNavigationEvents", false)
    val allowBloomReachConversionEvents by boolPref("allowBloomReachConversionEvents", false)
    val ideasInputIcon by stringOrNullPref("ideasInputIcon", null)

    val showTipOnPrediction by boolPref("showTipOnPrediction", false)

    /**
     * An unset key reads as the string "NONE", not null.
     */
    val facebookPurchaseLogMode by stringOrNullPref("facebookPurchaseLogMode", "NONE")
    val firebasePurchaseLogMode by stringOrNullPref("firebasePurchaseLogMode", "NONE")
    val appsFlyerPurchaseLogMode by stringOrNullPref("appsFlyerPurchaseLogMode", "NONE")
    val autoRateRequestOn by boolPref("autoRateRequestOn", false)

    val addRestoreButtonToProfile by boolPref("addRestoreButtonToProfile", false)
    val linkToBillingPortal by stringOrNullPref("linkToBillingPortal", null)

    val preferences: SharedPreferences = prefs

}
