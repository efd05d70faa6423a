/*
 * Pulls changes from the server when the network becomes active, throttled and delayed. It cancels
 * that pull if changes arrive from some other response in the meantime. composeNetworkJob launches
 * the delayed pull and consume records when changes last arrived. profileWasDeleted resets the
 * timestamp so the next activation is not throttled. lastSyncTimestamp is shared between these
 * calls.
 */
package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import mu.KotlinLogging

class DataRefresher(
    private val soltetraApi: SoltetraApi,
    appScope: AppScope
) : SuspendableNetworkJobSource,
    ChangesListener, OnProfileDeleteListener {
    /**
     * The SupervisorJob is a child of the app job, so this scope is cancelled with the app scope.
     * A failed pull does not cancel the scope. Every coroutine launched here carries the marker
     * element.
     */
    private val localCoroutineScope =
        CoroutineScope(appScope.coroutineContext + DataRefresherCoroutineElement() + SupervisorJob(appScope.coroutineContext.job))

    val log = KotlinLogging.logger { }

    override val isTransactional: Boolean
        get() = false

    @Volatile
    private var lastSyncTimestamp = 0L
    private var pendingUpdateJob: Job? = null

    /**
     * Measured in milliseconds.
     */
    private val throttleSyncPeriod = 5_000L

    override suspend fun composeNetworkJob() {
        // Each call replaces the reference, so only the latest job can be cancelled by consume.
        pendingUpdateJob = localCoroutineScope.launch {
            // This short wait gives consume a window to cancel the job before the pull starts.
            delay(100)
            val currentTime = System.currentTimeMillis()
            // For example, with the last sync at 10_000 and now at 13_000, the gap of 3000 is not
            // over 5000, so the pull is skipped.
            if (currentTime - lastSyncTimestamp > throttleSyncPeriod) {
                log.debug { "Fetch changes on network activation" }
                soltetraApi.pullChanges()
            } else {
                log.debug { "Skip fetching changes on network activation by throttle period." }
            }
        }
    }

    override suspend fun consume(changes: Changes) {
        lastSyncTimestamp = System.currentTimeMillis()
        val activeJob = pendingUpdateJob?.takeIf { !it.isCompleted }
        // Changes that arrive inside the refresher's own coroutine carry the marker, so the job
        // does not cancel itself.
        if (activeJob != null && currentCoroutineContext()[DataRefresherCoroutineElement] == null) {
            log.debug { "Cancel fetching changes on network activation because of changes response received." }
            activeJob.cancel(
                CancellationException("Data refresher cancel fetching changes itself on network activation because of changes for another response received.")
            )
        }
    }

    override suspend fun profileWasDeleted() {
        lastSyncTimestamp = 0L
    }

    // Marks coroutines started by the refresher, so changes it pulled itself don't cancel its own job
    private class DataRefresherCoroutineElement : CoroutineContext.Element {
        companion object Key : CoroutineContext.Key<DataRefresherCoroutineElement>

        override val key: CoroutineContext.Key<*>
            get() = Key
    }
}
