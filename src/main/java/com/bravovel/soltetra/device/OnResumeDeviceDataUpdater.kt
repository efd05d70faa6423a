/*
 * On every lifecycle resume, compares the system notification setting and the default time zone
 * with the values stored in DevicePrefs. When either differs, it writes both together with a fresh
 * updateTimestamp.
 */
package com.bravovel.soltetra.device

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.time.Instant
import java.util.TimeZone
import splitties.init.appCtx
import splitties.preferences.edit
import splitties.preferences.invoke

internal class OnResumeDeviceDataUpdater : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        appCtx.run {
            val systemNotificationsEnabled = NotificationManagerCompat.from(this)
                .areNotificationsEnabled()
            // Mapping to 1 or -1 means the value can never equal the initial 0, so the first
            // resume always writes.
            val canShowNotifications = if (systemNotificationsEnabled) 1 else -1
            val timeZoneCurrent = TimeZone.getDefault().id

            DevicePrefs {
                if (notificationStatus != canShowNotifications ||
                    timeZone != timeZoneCurrent
                ) {
                    edit {
                        notificationStatus = canShowNotifications
                        timeZone = timeZoneCurrent
                        updateTimestamp = Instant.now().toEpochMilli()
                    }
                }
            }
        }
    }
}
