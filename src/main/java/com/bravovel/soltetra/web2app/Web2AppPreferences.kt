/*
 * Persists web2app flags in a preferences file; canOpenRestoreWebScreen defaults to true.
 */
package com.bravovel.soltetra.web2app

import splitties.preferences.Preferences

object Web2AppPreferences : Preferences("web2app") {
    var canOpenRestoreWebScreen by boolPref("canOpenRestoreWebScreen", true)
}
