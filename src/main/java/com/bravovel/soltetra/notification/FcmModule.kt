/*
 * Builds the lifecycle observer that fetches the FCM token on start, as an FcmTokenManager wired
 * to the given NotificationService.
 */
package com.bravovel.soltetra.notification

import android.app.Application
import androidx.lifecycle.LifecycleObserver

object FcmModule {
    @JvmStatic
    fun fcmAppLifecycleObserver(
        application: Application, notificationService: NotificationService
    ): LifecycleObserver {
        return FcmTokenManager(application, notificationService)
    }
}
