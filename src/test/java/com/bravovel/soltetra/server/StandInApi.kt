package com.bravovel.soltetra.server

import com.bravovel.soltetra.SharedPrefApiRepository
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.TransactionService
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The server client as the component assembles it (SoltetraApiModule, NetworkModule, SoltetraAuthenticator,
 * SharedPrefApiRepository), with no changes listeners, on a network that is always available; the device
 * authorises itself with the metadata that [deviceMetadata] gives at that moment.
 */
fun standInApi(
    appScope: AppScope,
    listeners: () -> Set<ChangesListener> = { emptySet() },
    deviceMetadata: () -> DeviceMetadata,
): SoltetraApiImpl {
    val apiRepository = SharedPrefApiRepository(appScope)
    val module = SoltetraApiModule()
    val apiConfig = NetworkModule_ProvideApiConfigFactory.provideApiConfig(NetworkModule())
    val authenticator = SoltetraApiModule_ProvideSoltetraAuthenticatorInterceptorFactory.provideSoltetraAuthenticatorInterceptor(
        module, apiRepository, { deviceMetadata() }, apiConfig,
    )
    val watcher = object : NetworkStatusWatcher {
        override val statusObservable = MutableStateFlow(NetworkStatus.AVAILABLE)
        override fun start() = Unit
        override fun stop() = Unit
        override fun recheckInternetAvailability() = Unit
    }
    val noTransactions = object : TransactionService {
        override suspend fun <R> withinTransaction(block: suspend () -> R): R = block()
    }
    val client = `SoltetraApiModule_OkHttpClient$apiimpl_releaseFactory`.okHttpClient(
        module, watcher, apiConfig, SoltetraTimeSynchronizationUtil(), authenticator,
    )
    return `SoltetraApiModule_SoltetraApi$apiimpl_releaseFactory`.soltetraApi(
        module, { listeners() }, noTransactions, apiRepository, client, appScope, apiConfig, authenticator,
    )
}

/** The same client for tests where the device doesn't matter: a fixed phone. */
object StandInApi {
    val online = MutableStateFlow(NetworkStatus.AVAILABLE)

    fun create(appScope: AppScope): SoltetraApi = standInApi(appScope) { deviceMetadata() }

    fun deviceMetadata() = DeviceMetadata(
        deviceClass = DeviceMetadata.DeviceClass.PHONE, resolution = "1080x1920", name = "Test device",
        timeZone = "UTC", applicationVersion = "1.0", pushToken = null, resolutionWidth = 1080,
        resolutionHeight = 1920, density = 2f, totalRam = 2048, language = "en", locale = Locale.US,
        uiLanguage = "en", id = "device-1", alternativeIds = listOf("device-1"), invitationUrl = null,
        notificationStatus = 1, appStoreCountry = "US", installerStore = null, adNetworksData = null,
    )
}
