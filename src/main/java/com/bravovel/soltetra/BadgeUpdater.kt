/*
 * Keeps the launcher icon badge equal to unread content plus unread chat messages while the
 * observed lifecycle is started. onStart launches a collection in the app scope that sums both
 * counts and pushes each sum to ShortcutBadger. onStop cancels that collection, so onStart must
 * run first for there to be anything to stop.
 */
package com.bravovel.soltetra

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bravovel.soltetra.chat.ChatService
import com.bravovel.soltetra.core.AppScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import me.leolin.shortcutbadger.ShortcutBadgeException
import me.leolin.shortcutbadger.ShortcutBadger
import mu.KotlinLogging
import splitties.init.appCtx

class BadgeUpdater @Inject constructor(
    private val unreadContentService: UnreadContentService,
    private val chatService: ChatService,
    private val appScope: AppScope
) : DefaultLifecycleObserver {

    private val log = KotlinLogging.logger {}
    /**
     * Holds the collection started in onStart so that onStop can cancel it.
     */
    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        job = appScope.launch {
            // Emits only after both flows have emitted; for example, 3 unread items and 2 chat
            // messages give a badge of 5.
            combine(
                unreadContentService.observeUnreadCount(),
                chatService.observeUnreadMessageCount()
            ) { unreadContentCount, chatMessageCount ->
                unreadContentCount + chatMessageCount
            }.collect {
                kotlin.runCatching {
                    // Badge errors are only logged here; other failures are caught by runCatching
                    // and logged as warnings.
                    try {
                        ShortcutBadger.applyCountOrThrow(appCtx, it)
                    } catch (throwable: ShortcutBadgeException) {
                        if (Log.isLoggable("ShortcutBadger", Log.DEBUG)) {
                            Log.d("ShortcutBadger", "Unable to execute badge", throwable)
                        }
                        log.info { "Failed to set shortcut badge count to: $it." }
                        // Skips the success log when the badge could not be set.
                        return@runCatching
                    }
                    log.debug { "Notification count on the app's shortcut sets to $it." }
                }.onFailure { log.warn(it) { "Failed to set shortcut badge count." } }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Cancels only a running job; the reference stays until the next onStart replaces it.
        job?.takeIf { it.isActive }?.cancel()
    }
}
