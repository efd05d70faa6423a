/*
 * Tracks whether the device has a network and working Internet access, and publishes the result as
 * a NetworkStatus state flow. A composite availability watcher reports network gain and loss
 * through a listener. Gaining a network starts a coroutine that probes the Internet every 15
 * seconds until a probe succeeds, setting AVAILABLE or NO_INTERNET along the way. Losing a network
 * cancels that loop, bumps a generation counter so probes already in flight cannot write state,
 * and schedules UNAVAILABLE after 2 seconds. Job fields and the counter change only under the
 * instance monitor, and an atomic flag makes start and stop act once per transition.
 */
package com.bravovel.soltetra.server.android

import com.bravovel.soltetra.server.NetworkStatus
import com.bravovel.soltetra.server.NetworkStatusWatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import mu.KotlinLogging
import java.io.IOException
import java.net.HttpURLConnection
import com.bravovel.soltetra.BuildConfig
import java.net.InetSocketAddress
import java.net.ProxySelector
import java.net.Socket
import java.net.URL
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.milliseconds

class NetworkStatusWatcherImpl(private val httpProbeUrl: URL,
                               private val appScope: CoroutineScope,
                               networkAvailabilityWatcher: CompositeNetworkAvailabilityWatcher): NetworkStatusWatcher
{
    private val log = KotlinLogging.logger {}

    // Starts as UNAVAILABLE. Statuses are compared with < and >, so the declaration order of the
    // enum constants decides which branches run.
    private val stateFlow = MutableStateFlow(NetworkStatus.UNAVAILABLE)
    private val networkAvailabilityWatcher: NetworkAvailabilityWatcher
    // The debug log runs in the collector's flow, once per value each collector receives.
    override val statusObservable = stateFlow.onEach { status -> log.debug { "Network status changes to $status" }}
    private var delayedDeactivationJob: Job? = null
    private var internetRecheckJob: Job? = null
    // Incremented on network loss; a check started under an older value no longer updates state.
    private var checkGeneration = 0
    private val started = AtomicBoolean(false)

    init {
        this.networkAvailabilityWatcher = networkAvailabilityWatcher
        this.networkAvailabilityWatcher.setNetworkAvailabilityListener(
            object : NetworkAvailabilityWatcher.Listener {
            // Cancelling the pending deactivation means a loss followed by a regain within 2
            // seconds never shows UNAVAILABLE. Probing starts only while the status is below
            // AVAILABLE.
            override fun onNetworkAvailable(networkName: String) = synchronized(this@NetworkStatusWatcherImpl) {
                delayedDeactivationJob?.cancel("Cancel scheduled network deactivation")
                delayedDeactivationJob = null
                if(stateFlow.value < NetworkStatus.AVAILABLE) startInternetCheckingJob(networkName)
            }

            override fun onNetworkUnavailable() {
                this@NetworkStatusWatcherImpl.onNetworkUnavailable()
            }
        })
    }

    @Synchronized
    fun onNetworkUnavailable() {
        delayedDeactivationJob?.cancel("Cancel scheduled network deactivation")
        delayedDeactivationJob = null
        internetRecheckJob?.cancel("Cancel Internet availability check")
        internetRecheckJob = null
        checkGeneration++
        log.debug { "Schedule network deactivation" }
        // The deactivation is deferred so that short outages do not flip the status. If a network
        // returns first, onNetworkAvailable cancels this job.
        delayedDeactivationJob = appScope.launch {
            try {
                delay(2000.milliseconds)
                val status = stateFlow.value
                if(status > NetworkStatus.UNAVAILABLE) {
                    log.debug { "Set network status to UNAVAILABLE" }
                    stateFlow.value = NetworkStatus.UNAVAILABLE
                }
            } catch (e: CancellationException) {

            } catch (e: Exception) {
                log.warn(e) { "Fail on network deactivation" }
            }
        }
    }

    override fun recheckInternetAvailability() {
        // Only an AVAILABLE status needs a new loop. In NO_INTERNET the earlier loop is still
        // running, because it stops only after a successful probe.
        if(stateFlow.value == NetworkStatus.AVAILABLE) startInternetCheckingJob("recheck")
    }

    override fun start() {
        if(started.compareAndSet(false, true)) {
            networkAvailabilityWatcher.startWatching()
        }
    }

    @Synchronized
    fun startInternetCheckingJob(networkName: String) {
        // A non-null job means a loop is already running, so further calls do nothing and keep the
        // first networkName.
        if(internetRecheckJob == null) {
            log.debug { "Start Internet availability check job" }
            internetRecheckJob = appScope.launch {
                // Cancelling the job makes delay throw, and the exception is caught here. The
                // isActive check then ends the loop.
                while(isActive) {
                    try {
                        checkInternet(networkName)
                        delay(15000.milliseconds)
                    } catch (e: CancellationException) {
                    } catch (e: Exception) {
                        log.warn(e) { "Error in Internet recheck action" }
                    }
                }
            }
        }
    }

    override fun stop() {
        if(started.compareAndSet(true, false)) {
            networkAvailabilityWatcher.stopWatching()
            onNetworkUnavailable()
        }
    }

    private fun checkInternet(networkName: String) {
        // The generation is read before probing, which can block for many seconds. If
        // onNetworkUnavailable runs meanwhile, the counters differ and the result is discarded.
        val generation = synchronized(this) { checkGeneration }
        try {
            // Probe the TCP probe address (a public DNS server on a device) first, fall back to the HTTP probe URL
            try {
                val timeoutMs = 10000
                val socket = Socket()
                val socketAddress = InetSocketAddress(BuildConfig.INTERNET_PROBE_HOST, BuildConfig.INTERNET_PROBE_PORT)
                socket.connect(socketAddress, timeoutMs)
                socket.close()
            } catch (e: IOException) {
                log.info(e) { "Connection fail for: ${BuildConfig.INTERNET_PROBE_HOST}:${BuildConfig.INTERNET_PROBE_PORT}" }
                // The HTTP probe runs only after the socket probe fails. Status becomes
                // NO_INTERNET only if both probes fail.
                if (!tryHttpConnection()) {
                    synchronized(this) {
                        if (generation == checkGeneration) {
                            log.debug { "Set network status to NO_INTERNET" }
                            stateFlow.value = NetworkStatus.NO_INTERNET
                        }
                    }
                    return
                }
            }
            synchronized(this) {
                if (generation != checkGeneration) return
                log.debug { "Internet check successful on network: $networkName - set network status to AVAILABLE" }
                stateFlow.value = NetworkStatus.AVAILABLE
                // The loop cancels its own job here. Its next delay throws, which stops further
                // probes, and clearing the field lets a later recheck start a new loop.
                internetRecheckJob?.cancel("Cancel Internet availability check")
                internetRecheckJob = null
            }
        } catch (e: Exception) {
            log.warn(e) { "Error in Internet recheck action" }
        }
    }

    fun tryHttpConnection(): Boolean {
        try {
            // If proxy selection throws, the list is empty and a single direct connection is
            // tried. Otherwise one connection is made per proxy, in the selector's order.
            val proxies = runCatching { ProxySelector.getDefault().select(httpProbeUrl.toURI()) }
                .getOrElse { emptyList() }
            val urlConnections = if(proxies.isEmpty()) listOf(httpProbeUrl.openConnection())
            else proxies.map { httpProbeUrl.openConnection(it) }
            for(urlConnection in urlConnections) {
                urlConnection.connectTimeout = 30_000

                // A failed connect is caught so that the next proxy is tried. Errors thrown by
                // openConnection reach the outer catch instead and return false.
                val result = runCatching { urlConnection.connect() }
                if(result.isSuccess) {
                    if (urlConnection is HttpURLConnection) {
                        runCatching { (urlConnection as HttpURLConnection).disconnect() }
                    }
                    return true
                }
                // The proxy flag is used only in the log message.
                val useProxy = (urlConnection as? HttpURLConnection)?.usingProxy() ?: false
                log.info(result.exceptionOrNull()) { "URL connection failed: $httpProbeUrl, using proxy: $useProxy" }
            }
            return false
        } catch (e: IOException) {
            log.info(e) { "URL connection failed: $httpProbeUrl" }
            return false
        }
    }
}
