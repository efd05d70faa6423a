/*
 * Builds a DeviceRepoImpl from six Dagger providers. get() resolves each provider and hands the
 * values to the static deviceRepo function, which passes them to the DeviceRepoImpl constructor in
 * the same order. The static function can also be called directly when the dependencies are
 * already at hand. Nothing here caches the result, so every get() call creates a new instance.
 */
package com.bravovel.soltetra.device

import com.bravovel.soltetra.AppInstallerSourceProvider
import com.bravovel.soltetra.AppLanguageChangeFact
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.ApiRepository
import com.bravovel.soltetra.server.SoltetraApi
import dagger.internal.Provider
import kotlinx.coroutines.flow.Flow

class DeviceModule_DeviceRepoFactory(
    private val installerSourceStoreProvider: Provider<AppInstallerSourceProvider>,
    private val billingServiceProvider: Provider<BillingService>,
    private val appScopeProvider: Provider<AppScope>,
    private val apiRepositoryProvider: Provider<ApiRepository>,
    private val soltetraApiProvider: Provider<SoltetraApi>,
    private val languageChangeFlowProvider: Provider<Flow<AppLanguageChangeFact>>,
) : Provider<DeviceRepoImpl> {

    /**
     * The arguments are positional, so their order must match deviceRepo's parameter list.
     */
    override fun get(): DeviceRepoImpl = deviceRepo(
        installerSourceStoreProvider.get(),
        billingServiceProvider.get(),
        appScopeProvider.get(),
        apiRepositoryProvider.get(),
        soltetraApiProvider.get(),
        languageChangeFlowProvider.get()
    )

    companion object {
        @JvmStatic
        fun deviceRepo(
            installerSourceStore: AppInstallerSourceProvider,
            billingService: BillingService,
            appScope: AppScope,
            apiRepository: ApiRepository,
            soltetraApi: SoltetraApi,
            languageChangeFlow: Flow<AppLanguageChangeFact>,
        ) = DeviceRepoImpl(
            installerSourceStore,
            billingService,
            appScope,
            apiRepository,
            soltetraApi,
            languageChangeFlow
        )
    }
}
