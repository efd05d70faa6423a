/*
 * Handles taps on Exponea push notifications. It reads the push's custom data and notification
 * action from the intent, takes the remote message id and, only for deep-link clicks, the action's
 * URL. It then reports both to NotificationService.pushTapped.
 */
package com.bravovel.soltetra.notification

import android.content.Context
import android.content.Intent
import android.os.Build
import com.exponea.sdk.models.NotificationAction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import mu.KLogger
import mu.KotlinLogging

@AndroidEntryPoint
class ExponeaNotificationReceiver : Hilt_ExponeaNotificationReceiver() {
    @Inject lateinit var notificationService: NotificationService

    private val log: KLogger = KotlinLogging.logger {}

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt injects notificationService inside the generated base's onReceive, so this call
        // must run before the field is used.
        super.onReceive(context, intent)

        val action = intent.action
        log.info { "Exponea push clicked ${intent.action}" }
        // Without the custom-data extra nothing is reported, not even a deep link.
        if (intent.hasExtra("NotificationCustomData")) {
            // runCatching covers only reading and casting the extra, and a failure there is logged
            // and the tap dropped; exceptions thrown inside onSuccess are not caught by it.
            runCatching {
                @Suppress("UNCHECKED_CAST")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra(
                        "NotificationCustomData",
                        HashMap::class.java
                    ) as? HashMap<String?, Any?>
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("NotificationCustomData") as? HashMap<String?, Any?>
                }
            }.onSuccess { customData ->
                val messageId = customData?.get("remote_message_id") as String?
                val isPushDeeplinkClicked =
                    "com.exponea.sdk.action.PUSH_DEEPLINK_CLICKED" == action

                val notificationAction =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getSerializableExtra(
                            "notification_action", NotificationAction::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getSerializableExtra("notification_action") as? NotificationAction
                    }
                // The action's URL is only forwarded when a deep link was clicked
                val deeplink = if (isPushDeeplinkClicked) notificationAction?.url else null

                // Either argument may be null: a missing remote_message_id gives a null messageId,
                // and any action other than PUSH_DEEPLINK_CLICKED gives a null deeplink.
                notificationService.pushTapped(messageId, deeplink)
            }.onFailure { e ->
                log.warn(e) { "Error get EXTRA_CUSTOM_DATA" }
            }
        } else {
            log.info { "No EXTRA_CUSTOM_DATA" }
        }
    }
}
