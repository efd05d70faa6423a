package com.bravovel.soltetra.server

import com.bravovel.soltetra.SharedPrefApiRepository
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.TransactionService
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/** The app's server client, joined as the component joins it, pointed at the stand-in backend. */
object StandInApi {
    val online = MutableStateFlow(NetworkStatus.AVAILABLE)

    fun create(appScope: AppScope): SoltetraApi {
        val module = SoltetraApiModule()
        val apiConfig = NetworkModule_ProvideApiConfigFactory.provideApiConfig(NetworkModule())
        val authenticator = SoltetraApiModule_ProvideSoltetraAuthenticatorInterceptorFactory.provideSoltetraAuthenticatorInterceptor(
            module, SharedPrefApiRepository(appScope), { deviceMetadata() }, apiConfig,
        )
        val watcher = object : NetworkStatusWatcher {
            override val statusObservable = online
            override fun start() = Unit
            override fun stop() = Unit
            override fun recheckInternetAvailability() = Unit
        }
        val client = `SoltetraApiModule_OkHttpClient$apiimpl_releaseFactory`.okHttpClient(
            module, watcher, apiConfig, SoltetraTimeSynchronizationUtil(), authenticator,
        )
        val transactions = object : TransactionService {
            override suspend fun <R> withinTransaction(block: suspend () -> R): R = block()
        }
        return `SoltetraApiModule_SoltetraApi$apiimpl_releaseFactory`.soltetraApi(
            module, { emptySet() }, transactions, SharedPrefApiRepository(appScope), client, appScope, apiConfig, authenticator,
        )
    }

    private fun deviceMetadata() = DeviceMetadata(
        deviceClass = DeviceMetadata.DeviceClass.PHONE, resolution = "1080x1920", name = "Test device",
        timeZone = "UTC", applicationVersion = "1.0", pushToken = null, resolutionWidth = 1080,
        resolutionHeight = 1920, density = 2f, totalRam = 2048, language = "en", locale = Locale.US,
        uiLanguage = "en", id = "device-1", alternativeIds = listOf("device-1"), invitationUrl = null,
        notificationStatus = 1, appStoreCountry = "US", installerStore = null, adNetworksData = null,
    )
}
