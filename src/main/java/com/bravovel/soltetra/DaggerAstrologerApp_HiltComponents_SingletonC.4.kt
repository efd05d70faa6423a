package com.bravovel.soltetra

import androidx.work.SystemClock
import androidx.work.impl.AutoMigration_19_20

import app.soltetra.android.yodhapickers.CountryLocaleHelper
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestionModule
import com.bravovel.soltetra.activesubscriptions.ActiveSubscriptionService
import com.bravovel.soltetra.analytics.EventsTracker
import com.bravovel.soltetra.analytics.ExponeaEventsTracker
import com.bravovel.soltetra.appcustomeraction.CustomerActionModule
import com.bravovel.soltetra.banner.BannerModule
import com.bravovel.soltetra.banner.BannerService
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.billing.ServerPurchaseSynchronization
import com.bravovel.soltetra.birthchart.BirthChartPrefs
import com.bravovel.soltetra.birthchart.BirthChartService
import com.bravovel.soltetra.chat.ChatServiceImpl
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.customer.CustomerProfileDao
import com.bravovel.soltetra.customer.CustomerProfileService
import com.bravovel.soltetra.customer.OnDeleteProfileHelper
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.device.DeviceRepo
import com.bravovel.soltetra.donation.DonationService
import com.bravovel.soltetra.ideas.IdeasModule
import com.bravovel.soltetra.nextactions.NextAppActionService
import com.bravovel.soltetra.nextactions.NextAppActionsModule
import com.bravovel.soltetra.room.RoomModule
import com.bravovel.soltetra.room.SoltetraDatabase
import com.bravovel.soltetra.server.ApiRepository
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.DataRefresher
import com.bravovel.soltetra.server.LatestSeenMessageInfo
import com.bravovel.soltetra.server.NetworkJobActivation
import com.bravovel.soltetra.server.NetworkJobActivationStatusPublisher
import com.bravovel.soltetra.server.NetworkModule
import com.bravovel.soltetra.server.NetworkStatusWatcher
import com.bravovel.soltetra.server.ServerTime
import com.bravovel.soltetra.server.TimeSynchronization
import com.bravovel.soltetra.server.SoltetraApiModule
import com.bravovel.soltetra.subscriptions.paywall.PaywallModule
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import com.google.common.base.Preconditions
import com.google.common.collect.ObjectArrays

import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DelegateFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dagger.internal.SingleCheck
import kotlinx.coroutines.flow.Flow

public class DaggerAstrologerApp_HiltComponents_SingletonC {
  /**
   * Holds one provider per binding of the application-wide component. SwitchingProvider(this, n)
   * creates the binding for index n only on its first get, so the init block itself constructs no
   * services. The indexes do not follow field order: for example, the scope is index 2, the
   * network watcher is 1, and the lifecycle observer set is 0. Changing a number therefore changes
   * which binding a field returns.
   */
  class SingletonCImpl(
    @JvmField val activeSubscriptionModule: SystemClock,
    @JvmField val analyticsModule: AutoMigration_19_20,
    @JvmField val applicationContextModule: ApplicationContextModule,
    @JvmField val placeSuggestionModule: PlaceSuggestionModule,
    @JvmField val bannerModule: BannerModule,
    @JvmField val birthChartModule: ObjectArrays,
    @JvmField val customerActionModule: CustomerActionModule,
    @JvmField val ideasModule: IdeasModule,
    @JvmField val networkModule: NetworkModule,
    @JvmField val nextAppActionsModule: NextAppActionsModule,
    @JvmField val paywallModule: PaywallModule,
    @JvmField val roomModule: RoomModule,
    @JvmField val soltetraApiModule: SoltetraApiModule,
    @JvmField val soltetraCustomerSupportModule: Preconditions,
  ) : AstrologerApp_HiltComponents.SingletonC() {
    @JvmField val applicationCoroutineScopeProvider: Provider<AppScope>

    @JvmField val networkWatcherProvider: Provider<NetworkStatusWatcher>

    @JvmField val apiRepositoryProvider: Provider<ApiRepository>

    @JvmField val provideSoltetraDatabaseProvider: Provider<SoltetraDatabase>

    @JvmField val billingServiceProvider: Provider<BillingService>

    @JvmField val provideActiveSubscriptionServiceProvider: Provider<ActiveSubscriptionService>

    @JvmField val `provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<AppConfigSource>

    /**
     * Typed as Any and filled only by setDelegate in the init block. Reading it during
     * construction of another binding fails, so nothing built eagerly here may depend on it.
     */
    @JvmField val `soltetraApi$apiimpl_releaseProvider`: DelegateFactory<Any>

    @JvmField val dataRefresherProvider: Provider<DataRefresher>

    @JvmField val provideServerTimeProvider: Provider<ServerTime>

    @JvmField val provideServerTimeSynchronizationProvider: Provider<TimeSynchronization>

    @JvmField val `provideBannerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<BannerService>

    @JvmField val statusManagerProvider: Provider<VisualStatusManager<AstrologerVisualStatus>>

    @JvmField val provideFirebaseEventTrackerProvider: Provider<EventsTracker>

    @JvmField val provideFacebookEventTrackerProvider: Provider<EventsTracker>

    @JvmField val provideAppsFlyerEventTrackerProvider: Provider<EventsTracker>

    @JvmField val provideExponeaEventsTrackerProvider: Provider<ExponeaEventsTracker>

    @JvmField val provideEventsTrackerProvider: Provider<EventsTracker>

    /**
     * Not wrapped in DoubleCheck or SingleCheck, so each get assembles a new map. The
     * EventsTracker values in it come from the DoubleCheck providers above and stay shared.
     */
    @JvmField val mapOfAnalyticsProviderAndEventsTrackerProvider: SwitchingProvider<Map<*, Provider<EventsTracker>>>

    @JvmField val provideAppEventsTrackerProvider: Provider<EventsTracker>

    @JvmField val `billingServerSynchronization$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<ServerPurchaseSynchronization>

    @JvmField val `provideBirthChartPrefs$birthchart_releaseProvider`: Provider<BirthChartPrefs>

    @JvmField val `provideBirthChartService$birthchart_releaseProvider`: Provider<BirthChartService>

    @JvmField val customerDaoProvider: Provider<CustomerProfileDao>

    @JvmField val appInstallerSourceProvider: Provider<AppInstallerSourceProvider>

    @JvmField val provideLanguageChangeWatcherProvider: Provider<LanguageChangeWatcher>

    @JvmField val provideLanguageChangeFlowProvider: Provider<Flow<AppLanguageChangeFact>>

    @JvmField val deviceRepoProvider: Provider<DeviceRepo>

    @JvmField val latestSeenMessageInfoProvider: Provider<LatestSeenMessageInfo>

    @JvmField val chatServiceImplProvider: Provider<ChatServiceImpl>

    @JvmField val countryLocaleHelperProvider: Provider<CountryLocaleHelper>

    @JvmField val localizationUtilsProvider: Provider<LocalizationProvider>

    @JvmField val `deleteBannersOnProfileDelete$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<OnProfileDeleteListener>

    @JvmField val `provideNetworkJobActivation$apiimpl_releaseProvider`: Provider<NetworkJobActivation>

    @JvmField val provideNetworkJobActivationStatusPublisherProvider: Provider<NetworkJobActivationStatusPublisher>

    @JvmField val `deleteProfileHelper$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<OnDeleteProfileHelper>

    @JvmField val `provideOnProfileDeleteListener$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<OnProfileDeleteListener>

    @JvmField val `clearProfileCompletePreference$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<OnProfileDeleteListener>

    /**
     * Like the tracker map, this set is rebuilt on every get. Callers that keep the result will
     * not see a change in the set's contents made later, but each listener inside is still the
     * cached instance from its own provider.
     */
    @JvmField val setOfOnProfileDeleteListenerProvider: SwitchingProvider<Set<OnProfileDeleteListener>>

    @JvmField val `provideOnProfileDeleteCompleteListener$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<OnProfileDeleteCompleteListener>

    @JvmField val setOfOnProfileDeleteCompleteListenerProvider:
        SwitchingProvider<Set<OnProfileDeleteCompleteListener>>

    @JvmField val `customerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<CustomerProfileService>

    @JvmField val provideDonationServiceProvider: Provider<DonationService>

    @JvmField val provideChangeListenerProvider: Provider<ChangesListener>

    @JvmField val provideActionServiceProvider: Provider<NextAppActionService>

    init {
      // DoubleCheck builds the instance once under a lock and then returns the cached value to
      // every caller and thread. If building it re-enters this same provider and gets a different
      // result, DoubleCheck throws IllegalStateException instead of returning two instances.
      applicationCoroutineScopeProvider = DoubleCheck.provider(SwitchingProvider<AppScope>(this, 2))
      networkWatcherProvider = DoubleCheck.provider(SwitchingProvider<NetworkStatusWatcher>(this, 1))
      apiRepositoryProvider = DoubleCheck.provider(SwitchingProvider<ApiRepository>(this, 6))
      provideSoltetraDatabaseProvider = DoubleCheck.provider(SwitchingProvider<SoltetraDatabase>(this, 5))
      billingServiceProvider = DoubleCheck.provider(SwitchingProvider<BillingService>(this, 7))
      provideActiveSubscriptionServiceProvider = DoubleCheck.provider(SwitchingProvider<ActiveSubscriptionService>(this, 11))
      `provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider<AppConfigSource>(this, 12))
      // This is an unbound placeholder. Providers made later in this block can hold it before its
      // real binding (index 9) is attached further down. That works because no SwitchingProvider
      // builds anything until its get is called.
      `soltetraApi$apiimpl_releaseProvider` = DelegateFactory()
      dataRefresherProvider = DoubleCheck.provider(SwitchingProvider<DataRefresher>(this, 13))
      provideServerTimeProvider = DoubleCheck.provider(SwitchingProvider<ServerTime>(this, 16))
      // Index 15 sits next to the server time binding at 16. Both are DoubleCheck, so every
      // consumer shares one synchronization object and one server time source.
      provideServerTimeSynchronizationProvider = DoubleCheck.provider(SwitchingProvider<TimeSynchronization>(this, 15))
      `provideBannerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider<BannerService>(this, 14))
      statusManagerProvider = DoubleCheck.provider(SwitchingProvider<VisualStatusManager<AstrologerVisualStatus>>(this, 18))
      provideFirebaseEventTrackerProvider = DoubleCheck.provider(SwitchingProvider<EventsTracker>(this, 21))
      provideFacebookEventTrackerProvider = DoubleCheck.provider(SwitchingProvider<EventsTracker>(this, 22))
      provideAppsFlyerEventTrackerProvider = DoubleCheck.provider(SwitchingProvider<EventsTracker>(this, 23))
      provideExponeaEventsTrackerProvider = DoubleCheck.provider(SwitchingProvider<ExponeaEventsTracker>(this, 25))
      provideEventsTrackerProvider = DoubleCheck.provider(SwitchingProvider<EventsTracker>(this, 24))
      // Assigned after the four tracker providers it can reach. Because every provider is lazy,
      // this order matters only for readability, not for correctness.
      mapOfAnalyticsProviderAndEventsTrackerProvider = SwitchingProvider(this, 20)
      provideAppEventsTrackerProvider = DoubleCheck.provider(SwitchingProvider<EventsTracker>(this, 19))
      `billingServerSynchronization$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider<ServerPurchaseSynchronization>(this, 17))
      `provideBirthChartPrefs$birthchart_releaseProvider` = DoubleCheck.provider(SwitchingProvider<BirthChartPrefs>(this, 27))
      `provideBirthChartService$birthchart_releaseProvider` = DoubleCheck.provider(SwitchingProvider<BirthChartService>(this, 26))
      // SingleCheck caches the first result but does not lock. Two threads racing on the first get
      // can each build a CustomerProfileDao, and only one is kept. This is only acceptable where a
      // duplicate instance is harmless. The same holds for the other SingleCheck bindings below.
      customerDaoProvider = SingleCheck.provider(SwitchingProvider<CustomerProfileDao>(this, 29))
      appInstallerSourceProvider = DoubleCheck.provider(SwitchingProvider<AppInstallerSourceProvider>(this, 31))
      provideLanguageChangeWatcherProvider = DoubleCheck.provider(SwitchingProvider<LanguageChangeWatcher>(this, 33))
      provideLanguageChangeFlowProvider =
          DoubleCheck.provider(SwitchingProvider<Flow<AppLanguageChangeFact>>(this, 32))
      deviceRepoProvider = DoubleCheck.provider(SwitchingProvider<DeviceRepo>(this, 30))
      latestSeenMessageInfoProvider = DoubleCheck.provider(SwitchingProvider<LatestSeenMessageInfo>(this, 34))
      chatServiceImplProvider = DoubleCheck.provider(SwitchingProvider<ChatServiceImpl>(this, 28))
      countryLocaleHelperProvider = DoubleCheck.provider(SwitchingProvider<CountryLocaleHelper>(this, 36))
      localizationUtilsProvider = DoubleCheck.provider(SwitchingProvider<LocalizationProvider>(this, 37))
      `deleteBannersOnProfileDelete$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider<OnProfileDeleteListener>(this, 39))
      // SingleCheck here means the activation object may be created more than once under
      // concurrent first access. The status publisher at index 42, which sits behind DoubleCheck,
      // stays unique.
      `provideNetworkJobActivation$apiimpl_releaseProvider` =
          SingleCheck.provider(SwitchingProvider<NetworkJobActivation>(this, 43))
      provideNetworkJobActivationStatusPublisherProvider = DoubleCheck.provider(SwitchingProvider<NetworkJobActivationStatusPublisher>(this, 42))
      `deleteProfileHelper$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider<OnDeleteProfileHelper>(this, 41))
      `provideOnProfileDeleteListener$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider<OnProfileDeleteListener>(this, 40))
      `clearProfileCompletePreference$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider<OnProfileDeleteListener>(this, 44))
      setOfOnProfileDeleteListenerProvider = SwitchingProvider(this,
          38)
      `provideOnProfileDeleteCompleteListener$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider<OnProfileDeleteCompleteListener>(this,
          46))
      setOfOnProfileDeleteCompleteListenerProvider = SwitchingProvider(this,
          45)
      // Uses SingleCheck even though it is built from DoubleCheck dependencies. A race on first
      // access can create two CustomerProfileService objects, but they share the same underlying
      // singletons.
      `customerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = SingleCheck.provider(SwitchingProvider<CustomerProfileService>(this, 35))
      provideDonationServiceProvider = DoubleCheck.provider(SwitchingProvider<DonationService>(this, 48))
      provideChangeListenerProvider = DoubleCheck.provider(SwitchingProvider<ChangesListener>(this, 47))
      `provideHoroscopeService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 49))
      provideActionServiceProvider = DoubleCheck.provider(SwitchingProvider<NextAppActionService>(this, 50))
      provideReadPurchaseOfferServiceProvider = DelegateFactory()
      providePaywallServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 52))
      provideChangeListenerProvider2 = DoubleCheck.provider(SwitchingProvider(this, 51))
      `providePerQuestionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 54))
      provideChangeListenerProvider3 = DoubleCheck.provider(SwitchingProvider(this, 53))
      `questionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 55))
      `provideQuestionPackService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 56))
      `provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 57))
      `provideRectificationService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 58))
      `provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider2` = DelegateFactory()
      `userPrefsService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 59))
      // Index 10 is a plain SwitchingProvider, so each get returns a freshly assembled set. Hold
      // onto the set instead of calling get repeatedly if the same collection must be reused.
      setOfChangesListenerProvider = SwitchingProvider(this, 10)
      provideApiConfigProvider = DoubleCheck.provider(SwitchingProvider(this, 61))
      deviceMetadataProvider = SwitchingProvider(this, 63)
      provideSoltetraAuthenticatorInterceptorProvider = DoubleCheck.provider(SwitchingProvider(this, 62))
      `okHttpClient$apiimpl_releaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 60))

      // Providers that take part in dependency cycles are bound once their dependencies exist.
      DelegateFactory.setDelegate(`soltetraApi$apiimpl_releaseProvider`,
          DoubleCheck.provider(SwitchingProvider<Any>(this, 9)))
      // Each DelegateFactory takes exactly one delegate, and a second setDelegate call throws
      // IllegalStateException. Calling get on one before this point also throws. So these three
      // bindings must be set before anything outside the init block can ask for a provider. The
      // delegates are wrapped in DoubleCheck, so every member of a cycle still sees a single
      // shared instance.
      DelegateFactory.setDelegate(provideReadPurchaseOfferServiceProvider,
          DoubleCheck.provider(SwitchingProvider(this, 8)))
      DelegateFactory.setDelegate(`provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider2`,
          DoubleCheck.provider(SwitchingProvider(this, 4)))

      unreadContentProvider = DoubleCheck.provider(SwitchingProvider(this, 3))
      lifecycleObserverProvider = DoubleCheck.provider(SwitchingProvider(this, 64))
      // The sharing DAO is held by SingleCheck, while the service at index 68 that sits beside it
      // uses DoubleCheck. A duplicate DAO from a race does not produce a duplicate service.
      sharingDaoProvider = SingleCheck.provider(SwitchingProvider(this, 69))
      `sharingContentService$commoncontent_releaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 68))
      `provideCustomerActionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 70))
      provideSuspendableNetworkJobSourceProvider = DoubleCheck.provider(SwitchingProvider(this,
          71))
      notificationServiceProvider = SingleCheck.provider(SwitchingProvider(this, 72))
      providePromoCodeServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 73))
      setOfSuspendableNetworkJobSourceProvider = SwitchingProvider(this, 67)
      provideNetworkJobActivationStatusProvider = DoubleCheck.provider(SwitchingProvider(this, 74))
      // The executor provider at index 66 uses SingleCheck, but the field at index 65 wraps it
      // with DoubleCheck. Consumers of index 65 therefore receive one shared executor wrapper.
      `provideNetworkJobExecutor$apiimpl_releaseProvider` = SingleCheck.provider(SwitchingProvider(this, 66))
      `networkJobExecutor$apiimpl_releaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 65))
      provideAppScopeNavigatorProvider = DoubleCheck.provider(SwitchingProvider(this, 77))
      providePrimaryPaywallNavigatorProvider = DoubleCheck.provider(SwitchingProvider(this, 79))
      provideSecondaryPaywallNavigatorProvider = DoubleCheck.provider(SwitchingProvider(this, 80))
      providePaywallOpenerProvider = DoubleCheck.provider(SwitchingProvider(this, 78))
      provideShowPaywallAppActionProvider = DoubleCheck.provider(SwitchingProvider(this, 76))
      provideNextAppActionHandlerProvider = DoubleCheck.provider(SwitchingProvider(this,
          75))
      provideServiceUnavailableHandlerProvider = DoubleCheck.provider(SwitchingProvider(this,
          82))
      provideLifecycleObserverProvider = DoubleCheck.provider(SwitchingProvider(this,
          81))
      // Index 0 is assigned last among the observer bindings but is lazy like the rest. The first
      // get builds the set from providers that all exist by now.
      setOfLifecycleObserverProvider = SwitchingProvider(this,
          0)
      provideConfigurationChangeHelperProvider = DoubleCheck.provider(SwitchingProvider(this, 83))
      provideServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 84))
      provideDeviceUpdateCompleteFlowProvider = DoubleCheck.provider(SwitchingProvider(this, 86))
      `astrologersService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 85))
      provideStoreProductPriceInfoProvider = DoubleCheck.provider(SwitchingProvider(this, 89))
      providePriceFormatterProvider = DoubleCheck.provider(SwitchingProvider(this, 90))
      providePriceCalculationProvider = DoubleCheck.provider(SwitchingProvider(this, 88))
      providePriceNormalizationProvider = DoubleCheck.provider(SwitchingProvider(this, 87))
      appStateProvider = DoubleCheck.provider(SwitchingProvider(this, 91))
      `placeSuggestOkHttpClientModifier$apiimpl_releaseProvider` = DoubleCheck.provider(SwitchingProvider(this,
          93))
      placeSuggestNetApiProvider = DoubleCheck.provider(SwitchingProvider(this, 92))
      customerDaoProvider2 = SingleCheck.provider(SwitchingProvider(this, 95))
      logProvider = DoubleCheck.provider(SwitchingProvider(this, 96))
      provideCustomerSupportInfoProvider = DoubleCheck.provider(SwitchingProvider(this, 97))
      `customerSupportService$customersupport_releaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 94))
      provideEmailDomainSuggestionProvider = DoubleCheck.provider(SwitchingProvider(this, 98))
      `uploadPurchaseErrorFlow$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider(this,
          99))
      provideSecondaryPaywallOpenerProvider = DoubleCheck.provider(SwitchingProvider(this, 100))
      provideWeb2AppServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 101))
      invitationDvUpdaterProvider = DoubleCheck.provider(SwitchingProvider(this,
          102))
      `provideIdentifyCustomerTracker$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider(this,
          103))
      provideShortcutsCreatorProvider = DoubleCheck.provider(SwitchingProvider(this, 104))
      customerSupportStatusUpdaterProvider = DoubleCheck.provider(SwitchingProvider(this, 105))
      provideInputFieldStateProvider = DoubleCheck.provider(SwitchingProvider(this, 106))
      provideWhatToAskConfigProvider = DoubleCheck.provider(SwitchingProvider(this, 107))
    }
  }
}
