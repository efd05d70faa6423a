/*
 * Fetches the current FCM token each time the observed lifecycle reaches started and forwards it
 * to NotificationService. It does this only when Google Play services reports a usable state, and
 * otherwise just logs a warning.
 */
package com.bravovel.soltetra.notification

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bravovel.soltetra.util.SLog
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.iid.FirebaseInstanceId

/**
 * The suppression covers the deprecated FirebaseInstanceId API used below.
 */
@Suppress("DEPRECATION")
internal class FcmTokenManager(
    private val application: Application, private val notificationService: NotificationService
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        SLog.d("FCM", "Getting FCM token")

        when (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application)) {
            // The update-required and updating states still attempt the request, while every other
            // result falls through to the warning.
            ConnectionResult.SUCCESS,
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED,
            ConnectionResult.SERVICE_UPDATING,
            -> {

                // Request the current FCM token and pass it to the notification service.
                FirebaseInstanceId.getInstance().instanceId
                    .addOnSuccessListener {
                        SLog.d("FCM", "Instance ID FCM token received: ${it.token}")
                        notificationService.updateToken(it.token)
                    }

                // Returning here skips the warning, and the token arrives later through the
                // success listener.
                return
            }
        }

        SLog.w("FCM", "Google services isn't installed. Can't receive push notifications.")
    }
}
