/*
 * Reacts to the system time zone change broadcast by storing the new default zone id in
 * DevicePrefs and stamping updateTimestamp, the same fields OnResumeDeviceDataUpdater maintains on
 * resume.
 */
package com.bravovel.soltetra.device

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.time.Instant
import java.util.TimeZone
import splitties.preferences.edit
import splitties.preferences.invoke

class TimeZoneChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val timeZoneCurrent = TimeZone.getDefault().id
        if (intent.action == Intent.ACTION_TIMEZONE_CHANGED) {
            DevicePrefs {
                // When the stored id already matches, nothing is written and updateTimestamp is
                // left untouched.
                if (timeZone != timeZoneCurrent) {
                    edit {
                        timeZone = timeZoneCurrent
                        updateTimestamp = Instant.now().toEpochMilli()
                    }
                }
            }
        }
    }
}
