package com.bravovel.soltetra

import androidx.lifecycle.LifecycleObserver
import androidx.work.SystemClock
import androidx.work.impl.AutoMigration_19_20

import app.soltetra.android.yodhapickers.CountryLocaleHelper
import app.soltetra.android.yodhaplacesuggester.AppStateProvider
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestNetApi
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestOkHttpClientModifier
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestionModule

import com.bravovel.soltetra.activesubscriptions.ActiveSubscriptionDao
import com.bravovel.soltetra.activesubscriptions.ActiveSubscriptionService
import com.bravovel.soltetra.analytics.EventsTracker
import com.bravovel.soltetra.analytics.ExponeaEventsTracker
import com.bravovel.soltetra.appcustomeraction.CustomerActionModule
import com.bravovel.soltetra.appcustomeraction.CustomerActionService
import com.bravovel.soltetra.astrologers.AstrologerService
import com.bravovel.soltetra.banner.BannerDao
import com.bravovel.soltetra.banner.BannerModule
import com.bravovel.soltetra.banner.BannerService
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.billing.PurchaseError
import com.bravovel.soltetra.billing.ServerPurchaseSynchronization
import com.bravovel.soltetra.billing.StoreProductPriceInfoProvider
import com.bravovel.soltetra.billing.price.PriceCalculation
import com.bravovel.soltetra.billing.price.PriceFormatter
import com.bravovel.soltetra.billing.price.PriceNormalization
import com.bravovel.soltetra.birthchart.BirthChartPrefs
import com.bravovel.soltetra.birthchart.BirthChartService
import com.bravovel.soltetra.chat.ChatService
import com.bravovel.soltetra.chat.ChatServiceImpl
import com.bravovel.soltetra.chat.InputFieldState
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionProductService
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.customer.CustomerProfileDao
import com.bravovel.soltetra.customer.CustomerProfileService
import com.bravovel.soltetra.customer.OnDeleteProfileHelper
import com.bravovel.soltetra.customersupport.CustomerSupportDao
import com.bravovel.soltetra.customersupport.CustomerSupportInfoProvider
import com.bravovel.soltetra.customersupport.CustomerSupportService
import com.bravovel.soltetra.customersupport.EmailDomainSuggestion
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.device.DeviceRepo
import com.bravovel.soltetra.donation.DonationService
import com.bravovel.soltetra.freecontent.SharingDao
import com.bravovel.soltetra.freecontent.SharingService
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeService
import com.bravovel.soltetra.freecontent.qoutes.QuoteService
import com.bravovel.soltetra.ideas.IdeasModule
import com.bravovel.soltetra.ideas.IdeasWhatToAskConfig
import com.bravovel.soltetra.ideas.IdeasWhatToAskService
import com.bravovel.soltetra.logging.LogProvider
import com.bravovel.soltetra.nextactions.AppScopeNavigator
import com.bravovel.soltetra.nextactions.NextAppActionService
import com.bravovel.soltetra.nextactions.NextAppActionsModule
import com.bravovel.soltetra.nextactions.PaywallNavigator
import com.bravovel.soltetra.nextactions.PaywallOpener
import com.bravovel.soltetra.nextactions.SecondaryPaywallOpener
import com.bravovel.soltetra.nextactions.ShowPaywallAppAction
import com.bravovel.soltetra.notification.NotificationService
import com.bravovel.soltetra.preferences.UserPreferencesService
import com.bravovel.soltetra.promocode.PromoCodeService
import com.bravovel.soltetra.question.QuestionService
import com.bravovel.soltetra.questionpacks.QuestionPackService
import com.bravovel.soltetra.rectification.RectificationService
import com.bravovel.soltetra.room.RoomModule
import com.bravovel.soltetra.room.SoltetraDatabase
import com.bravovel.soltetra.server.ApiConfig
import com.bravovel.soltetra.server.ApiRepository
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.DataRefresher
import com.bravovel.soltetra.server.LatestSeenMessageInfo
import com.bravovel.soltetra.server.NetworkJobActivation
import com.bravovel.soltetra.server.NetworkJobActivationStatusProvider
import com.bravovel.soltetra.server.NetworkJobActivationStatusPublisher
import com.bravovel.soltetra.server.NetworkJobExecutor
import com.bravovel.soltetra.server.NetworkModule
import com.bravovel.soltetra.server.NetworkStatusWatcher
import com.bravovel.soltetra.server.ServerTime
import com.bravovel.soltetra.server.ServiceUnavailableStatusProvider
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.TimeSynchronization
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.server.SoltetraApiModule
import com.bravovel.soltetra.subscriptions.paywall.PaywallModule
import com.bravovel.soltetra.subscriptions.paywall.PaywallService
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import com.bravovel.soltetra.web2app.Web2AppService
import com.google.common.base.Preconditions
import com.google.common.collect.ObjectArrays

import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DelegateFactory
import dagger.internal.Provider

import kotlin.Unit
import kotlinx.coroutines.flow.Flow
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class DaggerAstrologerApp_HiltComponents_SingletonC {
    class SingletonCImpl : AstrologerApp_HiltComponents.SingletonC() {
        val singletonCImpl: SingletonCImpl = this

        lateinit var applicationContextModule: ApplicationContextModule

        lateinit var roomModule: RoomModule

        lateinit var soltetraCustomerSupportModule: Preconditions

        lateinit var soltetraApiModule: SoltetraApiModule

        lateinit var activeSubscriptionModule: SystemClock

        lateinit var bannerModule: BannerModule

        lateinit var networkModule: NetworkModule

        lateinit var analyticsModule: AutoMigration_19_20

        lateinit var birthChartModule: ObjectArrays

        lateinit var nextAppActionsModule: NextAppActionsModule

        lateinit var paywallModule: PaywallModule

        lateinit var customerActionModule: CustomerActionModule

        lateinit var placeSuggestionModule: PlaceSuggestionModule

        lateinit var ideasModule: IdeasModule

        lateinit var applicationCoroutineScopeProvider: Provider<AppScope>

        lateinit var networkWatcherProvider: Provider<NetworkStatusWatcher>

        lateinit var apiRepositoryProvider: Provider<ApiRepository>

        lateinit var provideSoltetraDatabaseProvider: Provider<SoltetraDatabase>

        lateinit var billingServiceProvider: Provider<BillingService>

        lateinit var provideActiveSubscriptionServiceProvider:
            Provider<ActiveSubscriptionService>

        lateinit var `provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
            Provider<AppConfigSource>

        lateinit var `soltetraApi$apiimpl_releaseProvider`: DelegateFactory<*>

        lateinit var dataRefresherProvider: Provider<DataRefresher>

        lateinit var provideServerTimeProvider: Provider<ServerTime>

        lateinit var provideServerTimeSynchronizationProvider:
            Provider<TimeSynchronization>

        lateinit var `provideBannerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
            Provider<BannerService>

        lateinit var statusManagerProvider:
            Provider<VisualStatusManager<AstrologerVisualStatus>>

        lateinit var provideFirebaseEventTrackerProvider: Provider<EventsTracker>

        lateinit var provideFacebookEventTrackerProvider: Provider<EventsTracker>

        lateinit var provideAppsFlyerEventTrackerProvider: Provider<EventsTracker>

        lateinit var provideExponeaEventsTrackerProvider: Provider<ExponeaEventsTracker>

        lateinit var provideEventsTrackerProvider: Provider<EventsTracker>

        lateinit var mapOfAnalyticsProviderAndEventsTrackerProvider: SwitchingProvider<*>

        lateinit var provideAppEventsTrackerProvider: Provider<EventsTracker>

        lateinit var `billingServerSynchronization$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
            Provider<ServerPurchaseSynchronization>

        lateinit var `provideBirthChartPrefs$birthchart_releaseProvider`: Provider<BirthChartPrefs>

        lateinit var `provideBirthChartService$birthchart_releaseProvider`: Provider<BirthChartService>

        lateinit var customerDaoProvider: Provider<CustomerProfileDao>

        lateinit var appInstallerSourceProvider: Provider<AppInstallerSourceProvider>

        lateinit var provideLanguageChangeWatcherProvider:
            Provider<LanguageChangeWatcher>

        lateinit var provideLanguageChangeFlowProvider:
            Provider<Flow<AppLanguageChangeFact>>

        lateinit var deviceRepoProvider: Provider<DeviceRepo>

        lateinit var latestSeenMessageInfoProvider: Provider<LatestSeenMessageInfo>

        lateinit var chatServiceImplProvider: Provider<ChatServiceImpl>

        lateinit var countryLocaleHelperProvider: Provider<CountryLocaleHelper>

        lateinit var localizationUtilsProvider: Provider<LocalizationProvider>

        lateinit var `deleteBannersOnProfileDelete$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
            Provider<OnProfileDeleteListener>

        lateinit var `provideNetworkJobActivation$apiimpl_releaseProvider`: Provider<NetworkJobActivation>

        lateinit var provideNetworkJobActivationStatusPublisherProvider:
            Provider<NetworkJobActivationStatusPublisher>

        lateinit var `deleteProfileHelper$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
            Provider<OnDeleteProfileHelper>

        lateinit var `provideOnProfileDeleteListener$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
            Provider<OnProfileDeleteListener>

        lateinit var `clearProfileCompletePreference$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
            Provider<OnProfileDeleteListener>

        lateinit var setOfOnProfileDeleteListenerProvider: SwitchingProvider<*>

        lateinit var `provideOnProfileDeleteCompleteListener$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
            Provider<OnProfileDeleteCompleteListener>

        lateinit var setOfOnProfileDeleteCompleteListenerProvider: SwitchingProvider<*>

        lateinit var `customerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
            Provider<CustomerProfileService>

        lateinit var provideDonationServiceProvider: Provider<DonationService>

        lateinit var provideChangeListenerProvider: Provider<ChangesListener>

        lateinit var `provideHoroscopeService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
            Provider<HoroscopeService>

        lateinit var provideActionServiceProvider: Provider<NextAppActionService>

        lateinit var provideReadPurchaseOfferServiceProvider: DelegateFactory<*>

        lateinit var providePaywallServiceProvider: Provider<PaywallService>

        lateinit var provideChangeListenerProvider2: Provider<ChangesListener>

        lateinit var `providePerQuestionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
            Provider<PerQuestionProductService>

        lateinit var provideChangeListenerProvider3: Provider<ChangesListener>

        lateinit var `questionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
            Provider<QuestionService>

        lateinit var `provideQuestionPackService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
            Provider<QuestionPackService>

        lateinit var `provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
            Provider<QuoteService>

        lateinit var `provideRectificationService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
            Provider<RectificationService>

        lateinit var `provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider2`:
            DelegateFactory<*>

        lateinit var `userPrefsService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
            Provider<UserPreferencesService>

        lateinit var setOfChangesListenerProvider: SwitchingProvider<*>

        lateinit var provideApiConfigProvider: Provider<ApiConfig>

        lateinit var deviceMetadataProvider: SwitchingProvider<*>

        lateinit var provideSoltetraAuthenticatorInterceptorProvider: Provider<Interceptor>

        lateinit var `okHttpClient$apiimpl_releaseProvider`: Provider<OkHttpClient>

        lateinit var unreadContentProvider: Provider<UnreadContentService>

        lateinit var lifecycleObserverProvider: Provider<LifecycleObserver>

        lateinit var sharingDaoProvider: Provider<SharingDao>

        lateinit var `sharingContentService$commoncontent_releaseProvider`: Provider<SharingService>

        lateinit var `provideCustomerActionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
            Provider<CustomerActionService>

        lateinit var provideSuspendableNetworkJobSourceProvider:
            Provider<SuspendableNetworkJobSource>

        lateinit var notificationServiceProvider: Provider<NotificationService>

        lateinit var providePromoCodeServiceProvider: Provider<PromoCodeService>

        lateinit var setOfSuspendableNetworkJobSourceProvider: SwitchingProvider<*>

        lateinit var provideNetworkJobActivationStatusProvider:
            Provider<NetworkJobActivationStatusProvider>

        lateinit var `provideNetworkJobExecutor$apiimpl_releaseProvider`: Provider<NetworkJobExecutor>

        lateinit var `networkJobExecutor$apiimpl_releaseProvider`: Provider<LifecycleObserver>

        lateinit var provideAppScopeNavigatorProvider: Provider<AppScopeNavigator>

        lateinit var providePrimaryPaywallNavigatorProvider: Provider<PaywallNavigator>

        lateinit var provideSecondaryPaywallNavigatorProvider: Provider<PaywallNavigator>

        lateinit var providePaywallOpenerProvider: Provider<PaywallOpener>

        lateinit var provideShowPaywallAppActionProvider: Provider<ShowPaywallAppAction>

        lateinit var provideNextAppActionHandlerProvider: Provider<LifecycleObserver>

        lateinit var provideServiceUnavailableHandlerProvider:
            Provider<ServiceUnavailableStatusProvider>

        lateinit var provideLifecycleObserverProvider: Provider<LifecycleObserver>

        lateinit var setOfLifecycleObserverProvider: SwitchingProvider<*>

        lateinit var provideConfigurationChangeHelperProvider:
            Provider<ConfigurationChangeListener>

        lateinit var provideServiceProvider: Provider<IdeasWhatToAskService>

        lateinit var provideDeviceUpdateCompleteFlowProvider: Provider<Flow<Unit>>

        lateinit var `astrologersService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
            Provider<AstrologerService>

        lateinit var provideStoreProductPriceInfoProvider:
            Provider<StoreProductPriceInfoProvider>

        lateinit var providePriceFormatterProvider: Provider<PriceFormatter>

        lateinit var providePriceCalculationProvider: Provider<PriceCalculation>

        lateinit var providePriceNormalizationProvider: Provider<PriceNormalization>

        lateinit var appStateProvider: Provider<AppStateProvider>

        lateinit var `placeSuggestOkHttpClientModifier$apiimpl_releaseProvider`:
            Provider<PlaceSuggestOkHttpClientModifier>

        lateinit var placeSuggestNetApiProvider: Provider<PlaceSuggestNetApi>

        lateinit var customerDaoProvider2: Provider<CustomerSupportDao>

        lateinit var logProvider: Provider<LogProvider>

        lateinit var provideCustomerSupportInfoProvider:
            Provider<CustomerSupportInfoProvider>

        lateinit var `customerSupportService$customersupport_releaseProvider`:
            Provider<CustomerSupportService>

        lateinit var provideEmailDomainSuggestionProvider:
            Provider<EmailDomainSuggestion>

        lateinit var `uploadPurchaseErrorFlow$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
            Provider<Flow<PurchaseError>>

        lateinit var provideSecondaryPaywallOpenerProvider:
            Provider<SecondaryPaywallOpener>

        lateinit var provideWeb2AppServiceProvider: Provider<Web2AppService>

        lateinit var invitationDvUpdaterProvider: Provider<InvitationDvUpdater>

        lateinit var `provideIdentifyCustomerTracker$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
            Provider<OnActivityCreateInitializer>

        lateinit var provideShortcutsCreatorProvider: Provider<ShortcutsCreator>

        lateinit var customerSupportStatusUpdaterProvider:
            Provider<OnActivityCreateInitializer>

        lateinit var provideInputFieldStateProvider: Provider<InputFieldState>

        lateinit var provideWhatToAskConfigProvider: Provider<IdeasWhatToAskConfig>

        fun activeSubscriptionDao(): ActiveSubscriptionDao {
            val database = provideSoltetraDatabaseProvider.get()
            val dao = database.activeSubscriptionDao()
            dagger.internal.Preconditions.checkNotNullFromProvides(dao)
            return dao
        }

        fun apiStatusPublisher(): ApiStatusPublisher {
            val soltetraApi = `soltetraApi$apiimpl_releaseProvider`.get() as SoltetraApi
            val visualStatusManager = statusManagerProvider.get()
            val appScope = applicationCoroutineScopeProvider.get()
            return ApiStatusPublisher(soltetraApi.exchangeStatusFlow, visualStatusManager, appScope)
        }

        fun badgeUpdater(): BadgeUpdater {
            val unreadContent = unreadContentProvider.get()
            val chatService: ChatService = chatServiceImplProvider.get()
            val appScope = applicationCoroutineScopeProvider.get()
            return BadgeUpdater(unreadContent, chatService, appScope)
        }

        fun bannerDao(): BannerDao {
            val database = provideSoltetraDatabaseProvider.get()
            val dao = database.bannerDao()
            dagger.internal.Preconditions.checkNotNullFromProvides(dao)
            return dao
        }
    }
}
