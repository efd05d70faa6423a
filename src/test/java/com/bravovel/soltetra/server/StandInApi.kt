package com.bravovel.soltetra.server

import com.bravovel.soltetra.SharedPrefApiRepository
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The server client as the component assembles it (SoltetraApiModule, NetworkModule, SoltetraAuthenticator,
 * SharedPrefApiRepository), with no changes listeners, on a network that is always available; the device
 * authorises itself with the metadata that [deviceMetadata] gives at that moment.
 */
fun standInApi(appScope: AppScope, deviceMetadata: () -> DeviceMetadata): SoltetraApiImpl {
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
        module, { emptySet() }, noTransactions, apiRepository, client, appScope, apiConfig, authenticator,
    )
}
