/*
 * Watches the API exchange results and reacts to HTTP 503 responses. On each one it pauses network
 * jobs for the server's Retry-After interval and publishes UNAVAILABLE meanwhile. onCreate starts
 * one collector in the app scope. Because a 503 suspends the collector for the whole pause, it
 * handles no other status until network jobs are turned back on.
 */
package com.bravovel.soltetra.server

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bravovel.soltetra.core.AppScope

import java.net.HttpURLConnection
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import mu.KotlinLogging

import retrofit2.HttpException

class ServiceUnavailableHandler(
    private val networkJobActivator: NetworkJobActivationStatusPublisher,
    private val soltetraApi: SoltetraApi,
    private val appScope: AppScope,
) : ServiceUnavailableStatusProvider, DefaultLifecycleObserver {

    private val log = KotlinLogging.logger {}

    /**
     * Makes sure only one collection starts, even if onCreate runs for several lifecycle owners.
     */
    private val started = AtomicBoolean()

    override val serviceUnavailableFlow = MutableStateFlow(ServiceUnavailableStatus.AVAILABLE)

    /**
     * Jobs are turned off before the status changes to UNAVAILABLE, and the status returns to
     * AVAILABLE before jobs are turned back on.
     */
    private suspend fun stopAllNetworkActivityForInterval(seconds: Long) {
        networkJobActivator.deactivate()
        serviceUnavailableFlow.value = ServiceUnavailableStatus.UNAVAILABLE

        log.info { "Start requests sleeping" }

        // A value of zero or below, such as a Retry-After of "-5", returns at once, so the pause
        // ends right away.
        delay(seconds.toDuration(DurationUnit.SECONDS))

        serviceUnavailableFlow.value = ServiceUnavailableStatus.AVAILABLE
        log.info { "Finish requests sleeping" }

        networkJobActivator.activate()
    }

    override fun onCreate(owner: LifecycleOwner) {
        if (started.compareAndSet(false, true)) {
            appScope.launch {
                soltetraApi.exchangeStatusFlow.collect(ExchangeStatusCollector())
            }
        }
    }

    private inner class ExchangeStatusCollector : FlowCollector<SoltetraApi.ExchangeStatus> {

        override suspend fun emit(value: SoltetraApi.ExchangeStatus) {
            if (value is SoltetraApi.ExchangeStatus.Completed.ServerError) {
                val cause = value.cause
                if (cause is HttpException && cause.code() == HttpURLConnection.HTTP_UNAVAILABLE) {
                    val header = cause.response()
                        ?.raw()
                        ?.headers
                        ?.get("Retry-After")

                    log.info { "Got 503 status code. Retry after=$header sec" }

                    // Falls back to 60 seconds when the header is missing or not a number
                    val seconds = runCatching { header?.toLong() ?: 60L }.getOrElse { 60L }
                    stopAllNetworkActivityForInterval(seconds)
                }
            }
        }
    }
}
