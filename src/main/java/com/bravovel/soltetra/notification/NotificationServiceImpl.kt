/*
 * Turns incoming CRM pushes into either an in-app refresh with a toast or a system notification,
 * and records delivery and tap facts in the local DAO so they can be uploaded later.
 * `composeNetworkJob` watches the unsynced delivered and tap rows and posts each one to the API,
 * deleting a row only after its upload succeeds. Lifecycle callbacks set the shared `foreground`
 * flag that decides the path in `notify` and whether `pushDelivered` schedules a worker.
 * Notifications without a deep link, posted while in the background, are stored so that the next
 * `onResume` cancels them.
 */
package com.bravovel.soltetra.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.Toast

import androidx.collection.ArrayMap
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl

import arrow.core.nonFatalOrThrow

import com.bravovel.soltetra.MainActivity
import com.bravovel.soltetra.R
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.PushDelivered
import com.bravovel.soltetra.server.PushTap
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.TimeSynchronization
import com.bravovel.soltetra.server.SoltetraApi

import java.lang.reflect.Method
import java.time.Instant
import java.util.Collections
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

import me.leolin.shortcutbadger.ShortcutBadgeException
import me.leolin.shortcutbadger.ShortcutBadger

import mu.KotlinLogging

import splitties.init.appCtx
import splitties.systemservices.notificationManager
import splitties.toast.SafeToastCtx

internal class NotificationServiceImpl(
    private val soltetraApi: SoltetraApi,
    private val notificationDao: NotificationDao,
    private val appScope: AppScope,
    private val timeSynchronization: TimeSynchronization,
) : CrmNotificationListener, DefaultLifecycleObserver, SuspendableNetworkJobSource, NotificationService {


    private val log = KotlinLogging.logger { }
    /**
     * Child of the app scope's job, so cancelling the app scope also cancels this one. The
     * `SupervisorJob` keeps one failed refresh from cancelling the others. `onDestroy` cancels
     * only this scope; work launched on `appScope` keeps running.
     */
    private val notificationScope = CoroutineScope(appScope.coroutineContext + SupervisorJob(appScope.coroutineContext.job))

    @Volatile
    private var foreground: Boolean = false

    /**
     * Suspends for as long as the DAO flows keep emitting. `distinctUntilChanged` stops the same
     * fact from being posted again when a query re-emits an unchanged value, and `filterNotNull`
     * skips the empty state.
     */
    override suspend fun composeNetworkJob() {
        val deliveredSync = notificationDao.observeUnSyncedNotificationDelivered()
            .distinctUntilChanged()
            .filterNotNull()
            .onEach { deliveredFact ->
                try {
                    soltetraApi.pushDelivered(
                        PushDelivered(
                            deliveredFact.notificationId,
                            deliveredFact.deliveredTimestamp,
                            deliveredFact.payload.payload
                        )
                    )
                    // Deleting only after `pushDelivered` returns keeps the fact for a later
                    // attempt if the upload throws. Deleting first would lose it.
                    notificationDao.removeNotificationDelivered(deliveredFact.id)
                } catch (e: Throwable) {
                    // Rethrows fatal throwables, coroutine cancellation among them, so only
                    // ordinary failures are logged and the flow keeps going.
                    e.nonFatalOrThrow()
                    log.warn(e) { "Fail sync push delivered" }
                }
            }
        val tapSync = notificationDao.observeUnSyncedNotificationTap()
            .distinctUntilChanged()
            .filterNotNull()
            .onEach { tapFact ->
                try {
                    soltetraApi.pushTap(
                        PushTap(
                            tapFact.notificationId,
                            tapFact.tapTimestamp,
                            tapFact.deepLink
                        )
                    )
                    // As with delivered facts, the tap row is removed only after the server call
                    // has succeeded.
                    notificationDao.removeNotificationTap(tapFact.id)
                } catch (e: Throwable) {
                    e.nonFatalOrThrow()
                    log.warn(e) { "Fail sync push tap" }
                }
            }


        // `merge` collects both flows at the same time. The empty `collect()` exists only to drive
        // their `onEach` blocks.
        merge(
            deliveredSync,
            tapSync
        ).collect()
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    override fun notify(notification: CrmNotification) {
        // The in-app path needs both the foreground state and no usable deep link. A blank deep
        // link such as " " still takes this path, but the toast below checks for null only, so
        // that case refreshes data without showing a toast.
        if (foreground && notification.deepLink.isNullOrBlank()) {
            log.info { "Received notification handled by app UI." }
            log.debug { "Received notification $notification handled by app UI." }
            notificationScope.launch {
                runCatching {
                    soltetraApi.pullChanges()
                    if (notification.deepLink == null) {
                        withContext(Dispatchers.Main) {
                            // Only API 25 gets the splitties safe-toast wrapper. Every other
                            // version uses the plain application context.
                            val contextForToast = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) SafeToastCtx(appCtx) else appCtx
                            Toast.makeText(
                                contextForToast,
                                "You have a new message or content from Soltetra",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }.onFailure { e ->
                    e.nonFatalOrThrow()
                    log.warn(e) { "Update on notification failed" }
                }
            }
        } else {
            log.info { "Sending received notification to Android." }
            log.debug { "Sending received notification $notification to Android." }
            // Channels exist only from Android O. Creating the channel on every push makes sure it
            // exists before `notify`. Only `DEFAULT` gets default importance; every other channel
            // is low.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        notification.channel.name,
                        notification.channel.displayName,
                        if (notification.channel == Channel.DEFAULT) NotificationManager.IMPORTANCE_DEFAULT
                        else NotificationManager.IMPORTANCE_LOW
                    )
                )
            }

            val notificationBuilder = NotificationCompat.Builder(appCtx, notification.channel.name)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_notification_icon_transparent)
                .setTicker(notification.message)
                .setContentTitle(notification.title)
                .setContentText(notification.message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(notification.message))
                .apply {
                    if (notification.channel == Channel.DEFAULT) {
                        // Only `DEFAULT`-channel pushes count toward this number, and `onResume`
                        // resets it. For example, three such pushes in the background show 1, 2
                        // and 3, and after a resume the next one shows 1 again.
                        NotificationState.unreadMessagesCount += 1
                        setNumber(NotificationState.unreadMessagesCount)
                    }
                }
                .setColorized(true)
                .setColor(ContextCompat.getColor(appCtx, R.color.notification))
                .setCategory(notification.channel.category)
                .setOnlyAlertOnce(true)
            // `SINGLE_TOP` makes a `MainActivity` already on top receive the intent instead of
            // being stacked again.
            val notificationIntent = Intent(appCtx, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            val deepLink = notification.deepLink
            if (deepLink == null) {
                // Without a deep link the channel tells the activity where to go. With one, the
                // raw string always goes in the extra. A string that fails to parse is logged, and
                // the extra remains as the fallback.
                notificationIntent.putExtra("soltetra_push_target", notification.channel)
            } else {
                notificationIntent.putExtra("soltetra_push_deep_link", deepLink)
                runCatching { notificationIntent.setData(Uri.parse(deepLink)) }.onFailure { error ->
                    log.warn(error) { "Error create Uri from push deeplink" }
                }
            }
            notificationIntent.putExtra("soltetra_push_message_id", notification.messageId)
            // Using the notification id as the request code keeps separate `PendingIntent`s for
            // different notifications, so their extras are not merged. With `FLAG_ONE_SHOT` each
            // intent can be sent only once.
            val pendingIntent = PendingIntent.getActivity(
                appCtx,
                notification.id.value,
                notificationIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            notificationBuilder.setContentIntent(pendingIntent)

            // `THOUGHT_OF_THE_DAY` never plays a sound, even when the push asks for one. It still
            // uses lights and vibration.
            if (notification.sound && notification.channel != Channel.THOUGHT_OF_THE_DAY) {
                notificationBuilder.setDefaults(Notification.DEFAULT_ALL)
            } else {
                notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS or Notification.DEFAULT_VIBRATE)
            }
            // The launcher badge uses the server's unread count, or 1 when none is sent. This runs
            // inside `also`, before posting, because the MIUI fallback changes the built
            // notification object itself.
            val nativeNotification = notificationBuilder.build().also { builtNotification ->
                val unreadCount = notification.unreadCount ?: 1
                try {
                    ShortcutBadger.applyCountOrThrow(appCtx, unreadCount)
                } catch (e: ShortcutBadgeException) {
                    if (Log.isLoggable("ShortcutBadger", Log.DEBUG)) Log.d("ShortcutBadger", "Unable to execute badge", e)
                    if (Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)) {
                        // Special handle for MIUI
                        try {
                            // Reflection on the MIUI-specific `extraNotification` field. Any
                            // failure here is only logged at debug level, and the notification is
                            // posted anyway.
                            val extraNotification = builtNotification.javaClass.getDeclaredField("extraNotification").get(builtNotification)
                            val method: Method = extraNotification.javaClass.getDeclaredMethod("setMessageCount", Int::class.java)
                            method.invoke(extraNotification, unreadCount)
                        } catch (e: Exception) {
                            if (Log.isLoggable("ShortcutBadger", Log.DEBUG)) Log.d("ShortcutBadger", "Unable to execute badge", e)
                        }
                    }
                }
            }
            // The channel name is the tag and the id is the number. A later push with the same
            // pair replaces this notification instead of adding another.
            notificationManager.notify(notification.channel.name, notification.id.value, nativeNotification)

            val deepLink1 = notification.deepLink
            // Notifications without a deep link are saved so they are cleared when the app next
            // comes to the foreground. Those with a deep link stay until the user taps or
            // dismisses them.
            if (deepLink1.isNullOrBlank()) {
                appScope.launch {
                    notificationDao.saveDismissOnResumeNotification(
                        DismissOnResumeNotificationEntity(
                            id = notification.id.value,
                            tag = notification.channel.name
                        ))
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Stops any pending foreground refreshes. DAO writes launched on `appScope` are not
        // affected.
        notificationScope.cancel()
    }

    override fun onPause(owner: LifecycleOwner) {
        foreground = false
    }

    override fun onResume(owner: LifecycleOwner) {
        foreground = true
        // Resets the `DEFAULT` counter so the next background push starts again from 1.
        NotificationState.unreadMessagesCount = 0
        appScope.launch {
            val notifications = notificationDao.getAllNotificationForDismissOnResume()
            notifications.forEach {
                try {
                    notificationManager.cancel(it.tag, it.id)
                } catch (error: Exception) {
                    log.warn(error) { "Problem with cancel notification = $it" }
                }
            }
            // Every fetched id is removed, including those whose `cancel` threw, so a failed
            // cancel is not retried on the next resume.
            notificationDao.removeDismissedOnResumeNotifications(notifications.map { it.id })
        }
    }

    /**
     * The delivery time is shifted by the server clock offset before it is stored. Only while the
     * app is in the background does this also queue an upload worker, which needs a connected
     * network. In the foreground, nothing is scheduled here.
     */
    override fun pushDelivered(messageId: String?, payload: ArrayMap<String, String?>) {
        log.info { "push delivered foreground $foreground" }
        appScope.launch {
            notificationDao.saveNotificationDelivered(
                NotificationDeliveredFactEntity(
                    id = UUID.randomUUID().toString(),
                    notificationId = messageId,
                    deliveredTimestamp = Instant.now().let(timeSynchronization::applyServerTimeOffsetTo),
                    payload = NotificationPayload(payload)
                )
            )
            if (!foreground) {
                val builder = OneTimeWorkRequest.Builder(PushDeliveryUploadWorker::class.java)
                builder.setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                WorkManagerImpl.getInstance(appCtx).enqueue(Collections.singletonList(builder.build()))
            }
        }
    }

    /**
     * Taps are only stored here. Uploading them is left to the tap flow in `composeNetworkJob`.
     */
    override fun pushTapped(messageId: String?, deepLink: String?) {
        log.info { "push tapped" }
        appScope.launch {
            notificationDao.saveNotificationTap(
                NotificationTapFactEntity(
                    id = UUID.randomUUID().toString(),
                    notificationId = messageId,
                    tapTimestamp = Instant.now().let(timeSynchronization::applyServerTimeOffsetTo),
                    deepLink = deepLink
                )
            )
        }
    }
}
