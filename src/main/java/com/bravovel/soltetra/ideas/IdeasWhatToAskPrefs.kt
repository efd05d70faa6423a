/*
 * Holds the persisted flag and stored index string of this feature in the "ideas_what_to_ask"
 * preferences file.
 */
package com.bravovel.soltetra.ideas

import android.content.SharedPreferences
import splitties.preferences.BoolPref
import splitties.preferences.Preferences
import splitties.preferences.StringPref

internal object IdeasWhatToAskPrefs : Preferences("ideas_what_to_ask") {
    var wasShownQuestions by BoolPref("wasShownQuestions", false)
    /**
     * Defaults to an empty string until something writes it.
     */
    var todayRecommendedQuestionsIndexes by StringPref("todayRecommendedQuestionsIndexes", "")
    /**
     * Exposes the raw SharedPreferences so callers can use them directly.
     */
    val preferences: SharedPreferences = prefs
}
