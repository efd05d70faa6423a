package com.bravovel.soltetra

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.TransactionService
import com.bravovel.soltetra.customer.FromPreferencesCustomerDbMigration
import com.bravovel.soltetra.room.DbCreateListenerCallback
import com.bravovel.soltetra.room.SoltetraDatabase
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.DeviceMetadata
import com.bravovel.soltetra.server.NetworkModule
import com.bravovel.soltetra.server.NetworkModule_ProvideApiConfigFactory
import com.bravovel.soltetra.server.NetworkStatus
import com.bravovel.soltetra.server.NetworkStatusWatcher
import com.bravovel.soltetra.server.SoltetraApiImpl
import com.bravovel.soltetra.server.SoltetraApiModule
import com.bravovel.soltetra.server.`SoltetraApiModule_OkHttpClient$apiimpl_releaseFactory`
import com.bravovel.soltetra.server.SoltetraApiModule_ProvideSoltetraAuthenticatorInterceptorFactory
import com.bravovel.soltetra.server.`SoltetraApiModule_SoltetraApi$apiimpl_releaseFactory`
import com.bravovel.soltetra.server.SoltetraTimeSynchronizationUtil
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.google.common.collect.ImmutableSet
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import splitties.init.injectAsAppCtx
import standin.backend.StandInBackend

/**
 * What the services of issue 6 run on in the app: the server client as SoltetraApiModule builds it,
 * against the stand-in backend, and the Room database in memory (with its create listener that puts
 * the one profile row in place). Changes go to [listeners].
 */
class ServiceRig {
    val app: Application = ApplicationProvider.getApplicationContext<Application>().also { it.injectAsAppCtx() }
    val backend = StandInBackend().start()
    val appScope = AppScope()
    val listeners = CopyOnWriteArrayList<ChangesListener>()

    val db: SoltetraDatabase = Room.inMemoryDatabaseBuilder(app, SoltetraDatabase::class.java)
        .addCallback(DbCreateListenerCallback(ImmutableSet.of(FromPreferencesCustomerDbMigration)))
        .allowMainThreadQueries()
        .build()

    private val transactionService = object : TransactionService {
        override suspend fun <R> withinTransaction(block: suspend () -> R): R = block()
    }
    private val networkWatcher = object : NetworkStatusWatcher {
        override val statusObservable = MutableStateFlow(NetworkStatus.AVAILABLE)
        override fun start() = Unit
        override fun stop() = Unit
        override fun recheckInternetAvailability() = Unit
    }

    val api: SoltetraApiImpl = run {
        val apiRepository = SharedPrefApiRepository(appScope)
        val module = SoltetraApiModule()
        val apiConfig = NetworkModule_ProvideApiConfigFactory.provideApiConfig(NetworkModule())
        val authenticator = SoltetraApiModule_ProvideSoltetraAuthenticatorInterceptorFactory.provideSoltetraAuthenticatorInterceptor(
            module, apiRepository, { deviceMetadata() }, apiConfig,
        )
        val client = `SoltetraApiModule_OkHttpClient$apiimpl_releaseFactory`.okHttpClient(
            module, networkWatcher, apiConfig, SoltetraTimeSynchronizationUtil(), authenticator,
        )
        `SoltetraApiModule_SoltetraApi$apiimpl_releaseFactory`.soltetraApi(
            module, { listeners.toSet() }, transactionService, apiRepository, client, appScope, apiConfig, authenticator,
        )
    }

    /** Runs the job source's network job in the app scope, as the network job executor does. */
    fun runJob(source: SuspendableNetworkJobSource): Job = appScope.launch { source.composeNetworkJob() }

    /** Waits until the backend has received [count] calls of that method and path. */
    suspend fun awaitReceived(method: String, path: String, count: Int = 1): List<StandInBackend.Received> =
        withTimeout(10_000) {
            while (backend.received(method, path).size < count) delay(20)
            backend.received(method, path)
        }

    fun close() {
        appScope.cancel()
        db.close()
        backend.stop()
    }

    private fun deviceMetadata() = DeviceMetadata(
        deviceClass = DeviceMetadata.DeviceClass.PHONE, resolution = "1080x1920", name = "Test device",
        timeZone = "UTC", applicationVersion = "1.0", pushToken = null, resolutionWidth = 1080,
        resolutionHeight = 1920, density = 2f, totalRam = 2048, language = "en", locale = Locale.US,
        uiLanguage = "en", id = "device-1", alternativeIds = listOf("device-1"), invitationUrl = null,
        notificationStatus = 1, appStoreCountry = "US", installerStore = null, adNetworksData = null,
    )
}
