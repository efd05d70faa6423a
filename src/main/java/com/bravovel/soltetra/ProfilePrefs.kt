package com.bravovel.soltetra

import android.content.SharedPreferences

import splitties.preferences.BoolPref
import splitties.preferences.Preferences

/**
 * Backed by the soltetra_profile_state file, so renaming it or a key loses stored values. The legacy
 * fallback is read once, when the object is initialized.
 */
object ProfilePrefs : Preferences("soltetra_profile_state") {
    var isProfileWasComplete by BoolPref(this, "isProfileWasComplete", false)
    // Falls back to the value stored under the legacy key
    var isProfileCompleteTracked by BoolPref(
        this,
        "isProfileCompleteTracked",
        prefs.getBoolean(
            "isAppsFlyerProfileCompleteTracked",
            false
        )
    )
    var isProfileWasOpen by BoolPref(this, "isProfileWasOpen", false)
    val preferences: SharedPreferences = prefs
}
