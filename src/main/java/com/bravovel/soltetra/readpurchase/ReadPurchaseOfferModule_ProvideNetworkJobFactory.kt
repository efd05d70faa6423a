/*
 * Builds the NetworkJobExecutor handed out by dependency injection. get resolves the app scope,
 * network watcher and activation-status holder when it is called, but passes both job-source sets
 * on still wrapped in their Providers, so the executor reads those sets only when it asks for
 * them. provideNetworkJobExecutor takes the status stream and activation status out of their
 * holders before constructing NetworkJobExecutorImpl.
 */
package com.bravovel.soltetra.readpurchase

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.NetworkJobActivationStatusProvider
import com.bravovel.soltetra.server.NetworkJobExecutor
import com.bravovel.soltetra.server.NetworkJobExecutorImpl
import com.bravovel.soltetra.server.NetworkJobSource
import com.bravovel.soltetra.server.NetworkStatusWatcher
import com.bravovel.soltetra.server.SuspendNetworkJobSource

import javax.inject.Provider

class ReadPurchaseOfferModule_ProvideNetworkJobFactory(
    private val jobSourcesProvider: Provider<Set<NetworkJobSource>>,
    private val suspendableJobSourcesProvider: Provider<Set<SuspendNetworkJobSource>>,
    private val appScopeProvider: Provider<AppScope>,
    private val networkStatusProvider: Provider<NetworkStatusWatcher>,
    private val networkJobsActivationStatusProviderProvider: Provider<NetworkJobActivationStatusProvider>,
) : Provider<NetworkJobExecutor> {

    /**
     * Every call builds a new executor, because nothing here caches the result.
     */
    override fun get(): NetworkJobExecutor =
        provideNetworkJobExecutor(
            jobSourcesProvider,
            suspendableJobSourcesProvider,
            appScopeProvider.get(),
            networkStatusProvider.get(),
            networkJobsActivationStatusProviderProvider.get(),
        )

    companion object {
        // JvmStatic lets Java callers reach this as a plain static method on the factory class.
        @JvmStatic
        internal fun provideNetworkJobExecutor(
            jobSources: Provider<Set<NetworkJobSource>>,
            suspendableJobSources: Provider<Set<SuspendNetworkJobSource>>,
            appScope: AppScope,
            networkStatus: NetworkStatusWatcher,
            networkJobsActivationStatusProvider: NetworkJobActivationStatusProvider,
        ): NetworkJobExecutor =
            NetworkJobExecutorImpl(
                jobSources,
                suspendableJobSources,
                appScope,
                networkStatus.statusObservable,
                networkJobsActivationStatusProvider.networkJobActivationStatus,
            )
    }
}
