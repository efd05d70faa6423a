/*
 * Dagger factory for the network job executor: on each get() it resolves the app scope, network
 * watcher and activation status provider, then hands them to the module together with the
 * unresolved job source set provider.
 */
package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.AppScope
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * One provider per module parameter; only the job source one reaches the executor as a provider
 * rather than a value.
 */
class `NetworkJobModule_ProvideNetworkJobExecutor$apiimpl_releaseFactory`(
    private val jobSourcesProvider: Provider<Set<@JvmSuppressWildcards SuspendableNetworkJobSource>>,
    private val appScopeProvider: Provider<AppScope>,
    private val networkWatcherProvider: Provider<NetworkStatusWatcher>,
    private val activationStatusProvider: Provider<NetworkJobActivationStatusProvider>,
) : Provider<NetworkJobExecutor> {
    /** The set itself is handed on as its provider, so the executor reads it only when it runs. */
    override fun get(): NetworkJobExecutor = provideNetworkJobExecutor(
        jobSourcesProvider, appScopeProvider.get(), networkWatcherProvider.get(), activationStatusProvider.get(),
    )

    companion object {
        // Static entry used by get(); a null executor from the module fails the preconditions
        // check here rather than at its first use.
        @JvmStatic
        fun provideNetworkJobExecutor(
            jobSources: Provider<Set<@JvmSuppressWildcards SuspendableNetworkJobSource>>,
            appScope: AppScope,
            networkWatcher: NetworkStatusWatcher,
            activationStatusProvider: NetworkJobActivationStatusProvider,
        ): NetworkJobExecutor = Preconditions.checkNotNullFromProvides(
            NetworkJobModule.provideNetworkJobExecutor(jobSources, appScope, networkWatcher, activationStatusProvider)
        )
    }
}
