/*
 * Stores one nullable installer package name in its own preferences file, defaulting to null.
 */
package com.bravovel.soltetra

import splitties.preferences.Preferences
import splitties.preferences.StringOrNullPref

object InstallerSourcePrefs : Preferences("soltetra_installer_source") {
    var installerPackageName by StringOrNullPref(this, "installerPackageName", null)
}
