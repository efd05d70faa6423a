package com.bravovel.soltetra

import android.content.SharedPreferences
import splitties.preferences.LongPref
import splitties.preferences.Preferences
import splitties.preferences.StringSetPref

/**
 * Store in this prefs file all values that you want their state to be backup-able
 * between the different reinstallations or device switches the user makes.
 */
object BackupablePrefs : Preferences("soltetra_backup_data") {
    /**
     * The default applies only while no set is stored. A legacy single "CUID" string becomes a
     * one-element set; if it is absent, the set is empty.
     */
    var cuids by StringSetPref(
        setOfNotNull(prefs.getString("CUID", null))//move a CUID stored as a single "CUID" string into the set
    )
    var cuidUpdateTimestamp by LongPref("cuidUpdateTimestamp", 0L)
    var cuidSyncedTimestamp by LongPref("cuidSyncedTimestamp", 0L)
    val preferences: SharedPreferences = prefs
}
