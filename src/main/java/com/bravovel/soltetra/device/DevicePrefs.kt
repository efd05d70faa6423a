/*
 * Stores device-related values in a SharedPreferences file named device_prefs, where each property
 * reads and writes its own key through a splitties delegate. Most values are nullable strings that
 * stay null until set. The two timestamps and notificationStatus start at zero.
 */
package com.bravovel.soltetra.device

import android.content.SharedPreferences
import java.util.TimeZone
import splitties.preferences.IntPref
import splitties.preferences.LongPref
import splitties.preferences.Preferences
import splitties.preferences.StringOrNullPref
import splitties.preferences.StringPref

object DevicePrefs : Preferences("device_prefs") {

    var applicationVersion: String? by StringOrNullPref(this, "applicationVersion", null)
    var pushToken: String? by StringOrNullPref(this, "pushToken", null)

    var deviceId: String? by StringOrNullPref(this, "deviceId", null)
    var deviceSecondaryId: String? by StringOrNullPref(this, "deviceSecondaryId", null)

    var osLocale: String? by StringOrNullPref(this, "osLocale", null)

    var uiLanguage: String? by StringOrNullPref(this, "uiLanguage", null)

    /**
     * The default zone id is read once, when this object is created, so a later zone change does
     * not alter the default.
     */
    var timeZone: String by StringPref(this, "timeZone", TimeZone.getDefault().id)

    /**
     * Epoch milliseconds of the last local change to timeZone or notificationStatus, written by
     * OnResumeDeviceDataUpdater and TimeZoneChangeReceiver.
     */
    var updateTimestamp: Long by LongPref(this, "updateTimestamp", 0L)

    var syncedTimestamp: Long by LongPref(this, "syncedTimestamp", 0L)

    /** 1 when notifications are enabled, -1 when they are disabled, 0 before the first check. */
    var notificationStatus: Int by IntPref(this, "notificationStatus", 0)

    var appStoreCountry: String? by StringOrNullPref(this, "appStoreCountry", null)

    var firebaseAppInstanceId: String? by StringOrNullPref(this, "firebaseAppInstanceId", null)

    var facebookAnonId: String? by StringOrNullPref(this, "facebookAnonId", null)

    var appsFlyerId: String? by StringOrNullPref(this, "appsFlyerId", null)

    val preferences: SharedPreferences = prefs
}
