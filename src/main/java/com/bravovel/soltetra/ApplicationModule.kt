package com.bravovel.soltetra

import app.soltetra.android.yodhaplacesuggester.AppStateProvider
import com.bravovel.soltetra.birthchart.BirthChartService
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.device.DeviceRepo
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeService
import com.bravovel.soltetra.freecontent.qoutes.QuoteService
import com.bravovel.soltetra.rectification.RectificationService
import com.bravovel.soltetra.server.ApiRepository
import com.bravovel.soltetra.server.NetworkStatusWatcher
import com.bravovel.soltetra.subscriptions.SubscriptionService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The app-wide bindings of the root package. The component (DaggerAstrologerApp_HiltComponents_SingletonC)
 * calls these through the ApplicationModule_* factories or directly.
 */
@Module
@InstallIn(SingletonComponent::class)
object ApplicationModule {

    @Provides
    @Singleton
    fun appStateProvider(
        localizationProvider: LocalizationProvider,
        appConfigSource: AppConfigSource,
        apiRepository: ApiRepository,
        deviceRepo: DeviceRepo,
    ): AppStateProvider = AppStateProviderImpl(appConfigSource, localizationProvider, deviceRepo, apiRepository)

    /** Tags crash reports with the device id (a process lifecycle observer). */
    @Provides
    fun crashlyticsInitializer(deviceRepo: DeviceRepo): CrashlyticsInitializer = CrashlyticsInitializer(deviceRepo)

    /** Starts and stops the network watcher with the process. */
    @Provides
    fun networkWatcherLifecycle(watcher: NetworkStatusWatcher): NetworkWatcherLifecycleObserver =
        NetworkWatcherLifecycleObserver(watcher)

    /** Clears the server tokens when the profile is deleted. */
    @Provides
    fun provideOnProfileDeleteListener(apiRepository: ApiRepository): OnProfileDeleteListener =
        ProfileDeleteListenerImpl(apiRepository)

    @Provides
    @Singleton
    fun unreadContent(
        subService: SubscriptionService,
        quoteService: QuoteService,
        horoscopeService: HoroscopeService,
        rectificationService: RectificationService,
        birthChartService: BirthChartService,
    ): UnreadContentService =
        ApplicationModule_UnreadContentFactory.unreadContent(subService, quoteService, horoscopeService, rectificationService, birthChartService)
}
