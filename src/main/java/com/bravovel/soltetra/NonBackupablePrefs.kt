package com.bravovel.soltetra

import splitties.preferences.Preferences
import splitties.preferences.StringSetPref

/** These preferences are ignored while backing up */
object NonBackupablePrefs: Preferences("soltetra_nonbackup_data") {

    /**
     * Reads as an empty set until something is stored.
     */
    var cuids by StringSetPref(emptySet())

}
