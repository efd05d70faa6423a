/*
 * Turns incoming FCM data payloads into Notification objects and hands them to
 * NotificationService, and forwards refreshed tokens to that same service. The service is taken
 * from the application component in onCreate, before either callback can use it.
 */
package com.bravovel.soltetra.notification

import com.bravovel.soltetra.SoltetraApplication
import com.bravovel.soltetra.util.SLog
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FcmListeningService : FirebaseMessagingService() {
    private lateinit var notificationService: NotificationService

    override fun onCreate() {
        // This must run before onMessageReceived or onNewToken reads the lateinit field, or they
        // throw UninitializedPropertyAccessException.
        notificationService = (application as SoltetraApplication).component().notificationService()
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        val data = remoteMessage?.data ?: return
        val message: String? = data["message"]

        // A payload without a "message" key is silently dropped.
        message?.let {
            val openScreen = data["screenToOpen"]
            // screenToOpen must match a Channel constant name exactly (case-sensitive), and a
            // missing or unknown value falls back to Channel.DEFAULT.
            val channel: Channel = Channel.values().firstOrNull {
                it.name == openScreen
            } ?: Channel.DEFAULT
            // A missing or non-numeric badge becomes 1, and negatives are clamped to 0, so "-3"
            // yields 0.
            val badge = data["badge"]?.toIntOrNull() ?: 1
            val safeBadge = Math.max(badge, 0)

            // A non-numeric contentId uses its string hash, so equal strings share an id, and a
            // missing key hashes null to 0.
            val contentId = data["contentId"]?.toIntOrNull()
                ?: data["contentId"].hashCode()
            val content = Notification(
                contentId,
                it,
                channel,
                data["sound"]?.toBoolean() ?: false,
                safeBadge
            )
            notificationService.notify(content)
        }
    }

    override fun onNewToken(token: String?) {
        if (token.isNullOrEmpty()) {
            SLog.w("FCM", "Invalid FCM token $token")
            return
        }
        SLog.d("FCM", "New FCM token received: $token")
        notificationService.updateToken(token)
    }
}
