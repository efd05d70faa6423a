/*
 * Fetches the FCM registration token each time the observed lifecycle reaches the started state.
 * It first checks Google Play services, and gives up with a warning unless the status is success
 * or one of the two update states. Otherwise it asks FirebaseMessaging for the token
 * asynchronously and passes it to NotificationTokenListener. This is the same listener
 * FcmListeningService.onNewToken feeds, so the listener can receive a token from either path.
 */
package com.bravovel.soltetra.notification.fcm

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bravovel.soltetra.notification.NotificationTokenListener
import com.google.android.gms.common.ConnectionResult.SERVICE_UPDATING
import com.google.android.gms.common.ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
import com.google.android.gms.common.ConnectionResult.SUCCESS
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.firebase.messaging.FirebaseMessaging
import mu.KotlinLogging

/**
 * This class get new token from Firebase every time when app comes to the foreground.
 */
internal class FcmTokenManager(
    private val application: Application,
    private val tokenListener: NotificationTokenListener
) : DefaultLifecycleObserver {
    private val log = KotlinLogging.logger {}

    override fun onStart(owner: LifecycleOwner) {
        log.debug { "Getting FCM token" }
        val gooleServicesStatus = GoogleApiAvailabilityLight.getInstance()
            .isGooglePlayServicesAvailable(
                application,
                GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
            )
        // Services that need an update or are updating still go on to request a token. Any other
        // status, such as missing or disabled, stops here.
        if (gooleServicesStatus != SUCCESS &&
            gooleServicesStatus != SERVICE_VERSION_UPDATE_REQUIRED &&
            gooleServicesStatus != SERVICE_UPDATING
        ) {
            log.warn { "Google services isn't installed. Can't receive push notifications." }
            return
        }

        // The listener runs only once the task succeeds, after onStart has already returned.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            log.debug { "Instance ID FCM token received: $token" }
            tokenListener.onNewToken(token)
        }
    }
}
