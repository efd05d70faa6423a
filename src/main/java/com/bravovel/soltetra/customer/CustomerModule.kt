/*
 * Hilt module in the singleton component that builds one CustomerProfileServiceImpl and hands out
 * that same object under the service interface, in the ChangesListener set and in the network-job
 * set. The deletion listener sets are passed to the service as Providers, so each set is resolved
 * when the service calls get(), not when the service is built. The deleted-profile handler takes
 * the CustomerProfileService interface, which still resolves to the same singleton through
 * customerProfileService.
 */
package com.bravovel.soltetra.customer

import androidx.lifecycle.LifecycleObserver
import app.soltetra.android.yodhapickers.CountryLocaleHelper
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.LocalizationProvider
import com.bravovel.soltetra.analytics.EventsTracker
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import javax.inject.Provider
import javax.inject.Singleton

/**
 * The profile's bindings: its DAO, the one CustomerProfileServiceImpl under the service, changes
 * listener and network job types, and the handler of the server's 410 "profile deleted" answer,
 * started with the app's lifecycle observers.
 */
@InstallIn(SingletonComponent::class)
@Module
object CustomerModule {

    @Provides
    @Singleton
    fun customerService(
        customerDao: CustomerProfileDao,
        soltetraApi: SoltetraApi,
        countryLocaleHelper: CountryLocaleHelper,
        localizationProvider: LocalizationProvider,
        profileDeleteListeners: Provider<Set<@JvmSuppressWildcards OnProfileDeleteListener>>,
        profileDeleteCompleteListeners: Provider<Set<@JvmSuppressWildcards OnProfileDeleteCompleteListener>>,
        appEventsTracker: EventsTracker,
        visualStatusManager: VisualStatusManager<AstrologerVisualStatus>,
        appScope: AppScope,
    ): CustomerProfileServiceImpl = CustomerProfileServiceImpl(
        customerDao,
        soltetraApi,
        countryLocaleHelper,
        localizationProvider,
        profileDeleteListeners,
        profileDeleteCompleteListeners,
        appEventsTracker,
        visualStatusManager,
        appScope
    )

    /**
     * This is an alias with no scope of its own. It returns whatever the scoped customerService
     * gives.
     */
    @Provides
    fun customerProfileService(service: CustomerProfileServiceImpl): CustomerProfileService = service

    @Provides
    @IntoSet
    fun customerChangesListener(service: CustomerProfileServiceImpl): ChangesListener = service

    /**
     * This joins the SuspendableNetworkJobSource set that the network executor runs.
     */
    @Provides
    @IntoSet
    fun customerNetworkJob(service: CustomerProfileServiceImpl): SuspendableNetworkJobSource = service

    /**
     * The handler is unscoped and is added to the LifecycleObserver set, so a new one is built
     * each time that set is built.
     */
    @Provides
    @IntoSet
    fun profileWasDeletedErrorHandler(
        soltetraApi: SoltetraApi,
        appScope: AppScope,
        customerProfileService: CustomerProfileService,
    ): LifecycleObserver = CustomerProfileWasDeletedErrorHandler(soltetraApi, appScope, customerProfileService)
}
