/*
 * Restarts a group of network jobs whenever the network status or the activation status changes,
 * and runs them only while both allow it. The combined flow is collected in the app scope. Each
 * emission first cancels the current group. When running is allowed, it then launches one parent
 * coroutine with an async child per source and keeps that parent in activeNetworkJob so it can be
 * cancelled later.
 */
package com.bravovel.soltetra.server

import androidx.lifecycle.DefaultLifecycleObserver
import com.bravovel.soltetra.core.AppScope
import java.util.concurrent.CancellationException
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mu.KotlinLogging

class NetworkJobExecutorImpl(
    private val suspendableJobSources: Provider<Set<@JvmSuppressWildcards SuspendableNetworkJobSource>>,
    private val appScope: com.bravovel.soltetra.core.AppScope,
    networkStatusFlow: Flow<NetworkStatus>,
    networkJobsActivationStatus: Flow<NetworkJobsActivationStatus>,
) : DefaultLifecycleObserver,
    NetworkJobExecutor {
    private val log = KotlinLogging.logger { }
    /**
     * Parent of the current job group; null until the first launch.
     */
    private var activeNetworkJob: Job? = null

    init {
        // Jobs run only while they are activated and the network is available
        combine(networkStatusFlow, networkJobsActivationStatus, ::Pair)
            .onEach { (networkStatus, jobStatus) ->
                if (jobStatus <= NetworkJobsActivationStatus.DEACTIVATED) {
                    cancelActiveNetworkJob()

                    return@onEach
                }

                if (networkStatus <= NetworkStatus.NO_INTERNET) {
                    cancelActiveNetworkJob()

                    return@onEach
                }

                // Cancelling first keeps at most one group running; each allowed emission restarts
                // every source.
                cancelActiveNetworkJob()

                // Sources come from the provider on each activation, not at construction.
                val jobSources = suspendableJobSources.get()

                log.debug { "Activating ${jobSources.size} suspendable network jobs." }

                activeNetworkJob = appScope.launch {
                    jobSources.forEach { jobSource ->
                        async {
                            // Other failures are caught and logged, so one failing source neither
                            // fails the parent nor cancels its siblings; cancellation is rethrown
                            // so the child stops.
                            runCatching {
                                jobSource.composeNetworkJob()
                                log.warn { "Suspendable Job source $jobSource completes." }
                            }.getOrElse { error ->
                                if (error is CancellationException) {
                                    log.debug(error) { "Network Job cancelled" }
                                    throw error
                                } else {
                                    log.warn(error) { "Suspendable Job source $jobSource terminated by error." }
                                }
                            }
                        }
                    }
                }
            }.launchIn(appScope)
    }

    /**
     * Does nothing if no group was launched or it has already finished.
     */
    private fun cancelActiveNetworkJob() {
        activeNetworkJob
            ?.let { if (it.isActive) it else null }
            ?.cancel(CancellationException("NetworkJobExecutor Deactivate jobs"))
    }
}
