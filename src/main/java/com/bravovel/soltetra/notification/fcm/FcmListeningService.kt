/*
 * Receives Firebase Cloud Messaging pushes and token refreshes as a Hilt-injected messaging
 * service. Each payload is copied into a map, reported as delivered to NotificationService and
 * offered to Exponea first. Only pushes that Exponea does not handle and that carry a "message"
 * key become a CrmNotification for CrmNotificationListener. A new token reaches
 * NotificationTokenListener only if it is non-empty.
 */
package com.bravovel.soltetra.notification.fcm

import androidx.collection.ArrayMap
import com.bravovel.soltetra.notification.Channel
import com.bravovel.soltetra.notification.CrmNotification
import com.bravovel.soltetra.notification.CrmNotificationId
import com.bravovel.soltetra.notification.CrmNotificationListener
import com.bravovel.soltetra.notification.NotificationService
import com.bravovel.soltetra.notification.NotificationTokenListener
import com.exponea.sdk.Exponea
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import mu.KotlinLogging

@AndroidEntryPoint
internal class FcmListeningService : Hilt_FcmListeningService() {
    private val log = KotlinLogging.logger {}

    @Inject
    lateinit var notificationListener: CrmNotificationListener

    @Inject
    lateinit var notificationService: NotificationService

    @Inject
    lateinit var tokenListener: NotificationTokenListener

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        log.info { "Notification received" }
        // Storing of data simplified. Only string data are stored. RemoteMessage.getData() holds
        // the payload alone: the delivery metadata (google.*, gcm.*, from, message_type,
        // collapse_key) is not in it.
        val messageData = ArrayMap<String, String?>().apply { putAll(remoteMessage.data) }
        val pushId = remoteMessage.messageId
        if (Exponea.isExponeaPushNotification(messageData)) {
            // The id is added before both pushDelivered and handleRemoteMessage see the map.
            messageData["remote_message_id"] = pushId
        }
        notificationService.pushDelivered(pushId, messageData)
        // A true result means Exponea has shown the push itself, so no CRM notification is built.
        if (Exponea.handleRemoteMessage(
                applicationContext,
                messageData,
                splitties.systemservices.notificationManager
            )
        ) {
            return
        }
        val message = messageData.getOrDefault("message", null)
            ?: return log.info { "ignore CRM push without message" }
        val screenToOpen = messageData.getOrDefault("screenToOpen", null)
        val deepLink = messageData.getOrDefault("deep-link", null)
        log.info { "Notification screen to open = ${screenToOpen ?: ""}" }
        // The match against Channel names is exact and case-sensitive, and a missing or unknown
        // value falls back to Channel.DEFAULT.
        val channelId =
            Channel.values().find { it.name == screenToOpen } ?: Channel.DEFAULT

        // For example "5" gives 5, while "abc" or a missing badge gives 1, and "-3" is raised to
        // 0.
        val badgeNumber = (messageData.getOrDefault("badge", null)
            ?.toIntOrNull() ?: 1)
            .coerceAtLeast(minimumValue = 0)
        // Only "true" in any letter case gives true, and any other value or a missing key gives
        // false.
        val playSound: Boolean = messageData.getOrDefault("sound", null)
            ?.toBoolean() ?: false

        // A numeric contentId is used as is, so "42" gives 42. Other text such as "promo" uses its
        // String hashCode, and a missing key gives 0.
        val id = messageData.getOrDefault("contentId", null)?.let {
            it.toIntOrNull() ?: it.hashCode()
        } ?: 0

        notificationListener.notify(
            CrmNotification(
                CrmNotificationId(id),
                message,
                channelId,
                playSound,
                badgeNumber,
                pushId,
                deepLink,
                title = messageData.getOrDefault("title", null)
                    ?.takeUnless(String::isBlank)
            )
        )
    }

    override fun onNewToken(newToken: String) {
        // An empty token is only logged and never reaches the listener.
        if (newToken.isEmpty()) {
            log.warn { "Invalid FCM token $newToken" }
        } else {
            log.debug { "New FCM token received: $newToken" }
            tokenListener.onNewToken(newToken)
        }
    }
}
