/*
 * Keeps the birth chart mode, status, message and a plus-one badge flag in the "birth_chart_prefs"
 * preferences file, and turns the first three into a live BirthChartInfo stream. observeChartInfo
 * sends one snapshot built by createBirthChartInfo, then sends a fresh one from a change listener,
 * which is removed when collection stops.
 */
package com.bravovel.soltetra.birthchart

import android.content.SharedPreferences
import com.bravovel.soltetra.server.ApplicationSettings.BirthChartMode
import com.bravovel.soltetra.server.BirthChartData.ChartStatus
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import splitties.preferences.BoolPref
import splitties.preferences.IntPref
import splitties.preferences.Preferences
import splitties.preferences.StringOrNullPref

object BirthChartPrefs : Preferences("birth_chart_prefs") {

    /**
     * Stores the server numeric code, which is matched against serverNumerationMode rather than an
     * ordinal.
     */
    var birthChartMode by IntPref(this, "birthChartMode", 0)
    var chartStatus by IntPref(this, "chartStatus", 1)
    var chartMessage by StringOrNullPref(this, "chartMessage", null)
    var showPlusOneBadge by BoolPref(this, "showPlusOneBadge", true)

    val preferences: SharedPreferences = prefs

    /** Emits the current chart info, then again whenever one of its preferences changes. */
    fun observeChartInfo(): Flow<BirthChartInfo> = callbackFlow {
        // These key strings must match the delegate keys above; showPlusOneBadge changes emit
        // nothing.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if ("birthChartMode" == key ||
                "chartStatus" == key ||
                "chartMessage" == key
            ) {
                trySend(createBirthChartInfo())
            }
        }
        send(createBirthChartInfo())
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    private fun createBirthChartInfo(): BirthChartInfo {
        // An unknown code falls back to NOT_AVAILABLE, while an unmatched status stays null.
        val mode = BirthChartMode.values()
            .firstOrNull { it.serverNumerationMode == birthChartMode }
            ?: BirthChartMode.NOT_AVAILABLE
        val status = ChartStatus.values()
            .firstOrNull { it.serverNumerationStatus == chartStatus }
        val message = chartMessage
        return BirthChartInfo(
            mode,
            status,
            message
        )
    }

}
