package com.bravovel.soltetra.server

import androidx.lifecycle.LifecycleObserver
import com.bravovel.soltetra.core.AppScope
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import javax.inject.Provider
import javax.inject.Singleton

/**
 * The network jobs: one activation switch (also its status provider and publisher) and one
 * executor, which runs as a lifecycle observer of the process.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkJobModule {

    @Provides
    @Singleton
    internal fun provideNetworkJobActivation(appScope: AppScope): NetworkJobActivation =
        NetworkJobsActivationImpl(appScope)

    /** The same object as the activation; the cast fails if it stops publishing its status. */
    @Provides
    fun provideNetworkJobActivationStatusPublisher(
        activation: NetworkJobActivation,
    ): NetworkJobActivationStatusPublisher = activation as NetworkJobActivationStatusPublisher

    @Provides
    fun provideNetworkJobActivationStatusProvider(
        activation: NetworkJobActivation,
    ): NetworkJobActivationStatusProvider = activation as NetworkJobActivationStatusProvider

    /** The sources are read through the provider each time the jobs are (re)activated. */
    @Provides
    @Singleton
    internal fun provideNetworkJobExecutor(
        jobSources: Provider<Set<@JvmSuppressWildcards SuspendableNetworkJobSource>>,
        appScope: AppScope,
        networkWatcher: NetworkStatusWatcher,
        activationStatusProvider: NetworkJobActivationStatusProvider,
    ): NetworkJobExecutor = NetworkJobExecutorImpl(
        jobSources,
        appScope,
        networkWatcher.statusObservable,
        activationStatusProvider.networkJobActivationStatus,
    )

    @Provides
    @IntoSet
    internal fun networkJobExecutor(executor: NetworkJobExecutor): LifecycleObserver =
        executor as LifecycleObserver
}
