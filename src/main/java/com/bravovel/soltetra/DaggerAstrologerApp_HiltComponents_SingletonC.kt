/*
 * Builds the application-wide object graph on demand: each binding is a SwitchingProvider with an
 * integer id, mostly wrapped in DoubleCheck or SingleCheck and stored in a lateinit field by init.
 * A get sends the id to one of two when blocks, which call module factories, constructors or
 * accessor methods, and those in turn read other providers. Many accessors cast one cached service
 * to a second role type, and ids 0, 10, 38, 45 and 67 gather those roles into ImmutableSets of
 * lifecycle observers, change listeners, profile-delete listeners and network job sources. The
 * init block, with its three setDelegate calls, must finish before any provider is read.
 */
package com.bravovel.soltetra

import androidx.lifecycle.LifecycleObserver
import app.soltetra.android.yodhapickers.CountryLocaleHelper
import app.soltetra.android.yodhaplacesuggester.AppStateProvider
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestNetApi
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestOkHttpClientModifier
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestionModule
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestionModule_PlaceSuggestNetApiFactory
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
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.bravovel.soltetra.core.TransactionService
import com.bravovel.soltetra.room.ActiveSubscriptionsMigration
import com.bravovel.soltetra.room.BannerMigration
import com.bravovel.soltetra.room.BillingVersionSixMigration
import com.bravovel.soltetra.room.BirthChartMigration
import com.bravovel.soltetra.room.BundlePaywallMigration
import com.bravovel.soltetra.room.CreateTablesMigration
import com.bravovel.soltetra.room.CustomerActionMigration
import com.bravovel.soltetra.room.CustomerEmailMigration
import com.bravovel.soltetra.room.DbCreateListener
import com.bravovel.soltetra.room.DbCreateListenerCallback
import com.bravovel.soltetra.room.DbRestoreFromServerListener
import com.bravovel.soltetra.room.FreeTrialPeriodMigration
import com.bravovel.soltetra.room.MessageTypeMigration
import com.bravovel.soltetra.room.NotificationMigration
import com.bravovel.soltetra.room.PerQuestionMigration
import com.bravovel.soltetra.room.ProductsOfferMigration
import com.bravovel.soltetra.room.PromoCodeMigration
import com.bravovel.soltetra.room.ReadDonationsMigration
import com.bravovel.soltetra.room.ReadPurchaseOfferMigration
import com.bravovel.soltetra.room.SubscriptionQuestionCountMigration
import com.bravovel.soltetra.room.SubscriptionTrialAvailableMigration
import com.bravovel.soltetra.room.TipsMigration
import com.bravovel.soltetra.room.TrialPriceMigration
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferDao
import com.bravovel.soltetra.rectification.RectificationDao
import com.bravovel.soltetra.subscriptions.SubscriptionDao
import com.bravovel.soltetra.room.RoomModule
import com.bravovel.soltetra.room.SoltetraDatabase
import com.bravovel.soltetra.server.ApiConfig
import com.bravovel.soltetra.server.DeviceMetadata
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
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DelegateFactory
import dagger.internal.Provider
import kotlin.Unit
import kotlinx.coroutines.flow.Flow
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import android.app.Application
import com.bravovel.soltetra.appcustomeraction.CustomerActionDao
import com.bravovel.soltetra.appcustomeraction.CustomerActionServiceImpl
import com.bravovel.soltetra.banner.BannerServiceImpl
import com.bravovel.soltetra.birthchart.BirthChartDao
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionDao
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionProductServiceImpl
import com.bravovel.soltetra.donation.DonationDao
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeDao
import com.bravovel.soltetra.notification.NotificationTokenListener
import com.bravovel.soltetra.notification.fcm.FcmModule_Companion_FcmAppLifecycleObserver
import com.bravovel.soltetra.room.RoomTransactionService
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.Preconditions
import com.bravovel.soltetra.banner.`BannerModule$provideChangeListener$1`
import com.bravovel.soltetra.chat.ChatDao
import com.bravovel.soltetra.chat.ChatProfileDeleteListener
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeProfileDeleteListener
import com.bravovel.soltetra.freecontent.qoutes.QuoteDao
import com.bravovel.soltetra.freecontent.qoutes.QuotesProfileDeleteListener
import com.bravovel.soltetra.question.BuyingInterruptionStatusUpdater
import com.bravovel.soltetra.question.QuestionModule_ProvideBuyingInterruptionStatusUpdaterFactory
import com.bravovel.soltetra.questionpacks.QuestionPackDao
import com.bravovel.soltetra.questionpacks.QuestionPackProfileDeleteListener
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferService
import splitties.init.appCtx
import dagger.internal.DoubleCheck
import dagger.internal.SingleCheck
import androidx.lifecycle.DefaultLifecycleObserver
import com.bravovel.soltetra.notification.ExponeaNotificationReceiver
import com.bravovel.soltetra.notification.NotificationDao
import com.google.common.collect.ImmutableSet
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestApiImpl
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestionRetrofitApi
import com.bravovel.soltetra.activesubscriptions.ActiveSubscriptionModule
import com.bravovel.soltetra.activesubscriptions.ActiveSubscriptionModule_ProvideActiveSubscriptionServiceFactory
import com.bravovel.soltetra.analytics.AnalyticsModule
import com.bravovel.soltetra.analytics.AnalyticsModule_ProvideAppEventsTrackerFactory
import com.bravovel.soltetra.analytics.AnalyticsModule_ProvideAppsFlyerEventTrackerFactory
import com.bravovel.soltetra.analytics.AnalyticsModule_ProvideEventsTrackerFactory
import com.bravovel.soltetra.analytics.AnalyticsModule_ProvideExponeaEventsTrackerFactory
import com.bravovel.soltetra.analytics.AnalyticsModule_ProvideFacebookEventTrackerFactory
import com.bravovel.soltetra.analytics.AnalyticsModule_ProvideFirebaseEventTrackerFactory
import com.bravovel.soltetra.analytics.AnalyticsProvider
import com.bravovel.soltetra.analytics.IdentifyCustomerTracker
import com.bravovel.soltetra.appcustomeraction.`CustomerActionModule_ProvideCustomerActionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`
import com.bravovel.soltetra.astrologers.AstrologerServiceImpl
import com.bravovel.soltetra.banner.`BannerModule_DeleteBannersOnProfileDelete$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`
import com.bravovel.soltetra.banner.`BannerModule_ProvideBannerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`
import com.bravovel.soltetra.billing.`BillingModule_BillingServerSynchronization$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`
import com.bravovel.soltetra.billing.BillingModule_BillingServiceFactory
import com.bravovel.soltetra.billing.StoreProductPriceInfoProviderImpl
import com.bravovel.soltetra.billing.price.PriceCalculationImpl
import com.bravovel.soltetra.billing.price.PriceFormatterImpl
import com.bravovel.soltetra.billing.price.PriceNormalizationImpl
import com.bravovel.soltetra.birthchart.BirthChartModule
import com.bravovel.soltetra.birthchart.`BirthChartModule_ProvideBirthChartPrefs$birthchart_releaseFactory`
import com.bravovel.soltetra.birthchart.`BirthChartModule_ProvideBirthChartService$birthchart_releaseFactory`
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionModule_ProvideChangeListenerFactory
import com.bravovel.soltetra.customer.CustomerModule
import com.bravovel.soltetra.customer.CustomerModule_CustomerDaoFactory
import com.bravovel.soltetra.customer.`CustomerModule_CustomerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`
import com.bravovel.soltetra.customer.ClearProfileCompletePreferenceListener
import com.bravovel.soltetra.customer.`DeleteProfileHelperModule_DeleteProfileHelper$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`
import com.bravovel.soltetra.customer.`DeleteProfileHelperModule_ProvideOnProfileDeleteCompleteListener$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`
import com.bravovel.soltetra.customer.`DeleteProfileHelperModule_ProvideOnProfileDeleteListener$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`
import com.bravovel.soltetra.customersupport.CustomerSupportServiceImpl
import com.bravovel.soltetra.customersupport.SoltetraCustomerSupportModule
import com.bravovel.soltetra.customersupport.`SoltetraCustomerSupportModule$customerSupportStatusUpdater$1`
import com.bravovel.soltetra.customersupport.`SoltetraCustomerSupportModule$customerSupportStatusUpdater$1$1`
import com.bravovel.soltetra.customersupport.`SoltetraCustomerSupportModule$provideCustomerSupportInfoProvider$1`
import com.bravovel.soltetra.device.DeviceModule_DeviceMetadataFactory
import com.bravovel.soltetra.device.DeviceModule_DeviceRepoFactory
import com.bravovel.soltetra.device.OnResumeDeviceDataUpdater
import com.bravovel.soltetra.donation.DonationModule_ProvideChangeListenerFactory
import com.bravovel.soltetra.donation.DonationModule_ProvideDonationServiceFactory
import com.bravovel.soltetra.donation.DonationModule_ProvideSuspendableNetworkJobSourceFactory
import com.bravovel.soltetra.freecontent.`CommonContentModule_SharingContentService$commoncontent_releaseFactory`
import com.bravovel.soltetra.freecontent.horoscopes.`HoroscopeModule_ProvideHoroscopeService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`
import com.bravovel.soltetra.freecontent.qoutes.`QuoteModule_ProvideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`
import com.bravovel.soltetra.ideas.IdeasWhatToAskProfileDeleteListener
import com.bravovel.soltetra.ideas.IdeasWhatToAskServiceImpl
import com.bravovel.soltetra.logging.CompositeLogProvider
import com.bravovel.soltetra.nextactions.AppScopeNavigatorImpl
import com.bravovel.soltetra.nextactions.NextAppActionHandlerImpl
import com.bravovel.soltetra.nextactions.NextAppActionsModule_ProvideActionServiceFactory
import com.bravovel.soltetra.nextactions.PaywallOpenerImpl
import com.bravovel.soltetra.nextactions.PrimaryPaywallNavigatorImpl
import com.bravovel.soltetra.nextactions.SecondaryPaywallNavigatorImpl
import com.bravovel.soltetra.nextactions.SecondaryPaywallOpenerImpl
import com.bravovel.soltetra.nextactions.ShowPaywallAppActionImpl
import com.bravovel.soltetra.notification.NotificationModule_NotificationServiceFactory
import com.bravovel.soltetra.preferences.UserPreferencesModule_UserPrefsServiceFactory
import com.bravovel.soltetra.promocode.PromoCodeServiceImpl
import com.bravovel.soltetra.question.`QuestionModule_QuestionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`
import com.bravovel.soltetra.questionpacks.QuestionPackModuleProvideQuestionPackServiceFactory
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferModule_ProvideReadPurchaseOfferServiceFactory
import com.bravovel.soltetra.rectification.`RectificationModule_ProvideRectificationService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`
import com.bravovel.soltetra.room.RoomModule_ProvideSoltetraDatabaseFactory
import com.bravovel.soltetra.room.RoomModule_SharingDaoFactory
import com.bravovel.soltetra.server.`NetworkJobModule_NetworkJobExecutor$apiimpl_releaseFactory`
import com.bravovel.soltetra.server.`NetworkJobModule_ProvideNetworkJobActivation$apiimpl_releaseFactory`
import com.bravovel.soltetra.server.NetworkJobModule_ProvideNetworkJobActivationStatusPublisherFactory
import com.bravovel.soltetra.server.`NetworkJobModule_ProvideNetworkJobExecutor$apiimpl_releaseFactory`
import com.bravovel.soltetra.server.NetworkModule_LatestSeenMessageInfoFactory
import com.bravovel.soltetra.server.NetworkModule_ProvideApiConfigFactory
import com.bravovel.soltetra.server.NetworkModule_ProvideServerTimeFactory
import com.bravovel.soltetra.server.NetworkModule_ProvideServerTimeSynchronizationFactory
import com.bravovel.soltetra.server.ServiceUnavailableHandler
import com.bravovel.soltetra.server.`SoltetraApiModule_OkHttpClient$apiimpl_releaseFactory`
import com.bravovel.soltetra.server.SoltetraApiModule_ProvideSoltetraAuthenticatorInterceptorFactory
import com.bravovel.soltetra.server.`SoltetraApiModule_SoltetraApi$apiimpl_releaseFactory`
import com.bravovel.soltetra.subscriptions.`SubscriptionModule_ProvideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`
import com.bravovel.soltetra.subscriptions.SubscriptionService
import com.bravovel.soltetra.subscriptions.paywall.PaywallModule_ProvideChangeListenerFactory
import com.bravovel.soltetra.subscriptions.paywall.PaywallModule_ProvidePaywallServiceFactory
import com.bravovel.soltetra.web2app.Web2AppProfileDeleteListener
import com.bravovel.soltetra.web2app.Web2AppServiceImpl
import com.google.common.collect.ImmutableMap
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit

/**
 * The application-wide Hilt component (one class; SwitchingProvider builds each binding by its id).
 */
internal class DaggerAstrologerApp_HiltComponents_SingletonC private constructor() {
  /**
   * Holds the module instances passed to the constructor. Branches use them either as arguments to
   * factory calls, such as soltetraApiModule in ids 9, 60 and 62, or by calling their methods
   * directly, such as roomModule in setOfMigration, birthChartModule in id 38 and
   * soltetraApiModule in id 93. Constructing the object runs the init block, so every provider
   * field is assigned before the constructor returns.
   */
  class SingletonCImpl(
    @JvmField val activeSubscriptionModule: ActiveSubscriptionModule,
    @JvmField val analyticsModule: AnalyticsModule,
    @JvmField val applicationContextModule: ApplicationContextModule,
    @JvmField val placeSuggestionModule: PlaceSuggestionModule,
    @JvmField val bannerModule: BannerModule,
    @JvmField val birthChartModule: BirthChartModule,
    @JvmField val customerActionModule: CustomerActionModule,
    @JvmField val ideasModule: IdeasModule,
    @JvmField val networkModule: NetworkModule,
    @JvmField val nextAppActionsModule: NextAppActionsModule,
    @JvmField val paywallModule: PaywallModule,
    @JvmField val roomModule: RoomModule,
    @JvmField val soltetraApiModule: SoltetraApiModule,
    @JvmField val soltetraCustomerSupportModule: SoltetraCustomerSupportModule,
  ) : `AstrologerApp_HiltComponents$SingletonC`() {
    /**
     * A reference to this same instance, handed to the child component builders below so they can
     * read the singleton providers.
     */
    @JvmField val singletonCImpl: SingletonCImpl = this

    /**
     * The coroutine scope from id 2. Many branches that start background work or take flows
     * receive it, and the DoubleCheck wrapper set in init makes all of them share one scope.
     */
    lateinit var applicationCoroutineScopeProvider: Provider<AppScope>

    lateinit var networkWatcherProvider: Provider<NetworkStatusWatcher>

    lateinit var apiRepositoryProvider: Provider<ApiRepository>

    lateinit var provideSoltetraDatabaseProvider: Provider<SoltetraDatabase>

    lateinit var billingServiceProvider: Provider<BillingService>

    lateinit var provideActiveSubscriptionServiceProvider: Provider<ActiveSubscriptionService>

    /**
     * Holds the AppConfigSource built by id 12 from the Application. The analytics trackers (21,
     * 22, 23, 25), chat (28), questions (55), rectification (58), the show-paywall action (76),
     * app state (91), shortcuts (104) and the locale receiver all read this one cached instance.
     */
    lateinit var `provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<AppConfigSource>

    /**
     * Typed as DelegateFactory rather than Provider, so init can create it empty and attach its
     * delegate later with setDelegate. Many readers still cast the result of get to SoltetraApi.
     */
    lateinit var `soltetraApi$apiimpl_releaseProvider`: DelegateFactory<SoltetraApi>

    lateinit var dataRefresherProvider: Provider<DataRefresher>

    lateinit var provideServerTimeProvider: Provider<ServerTime>

    lateinit var provideServerTimeSynchronizationProvider: Provider<TimeSynchronization>

    lateinit var `provideBannerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<BannerService>

    /**
     * One VisualStatusManager (id 18) is handed to chat, billing sync, the customer service, the
     * content services and the status publishers, so all of them work against the same manager.
     */
    lateinit var statusManagerProvider: Provider<VisualStatusManager<AstrologerVisualStatus>>

    lateinit var provideFirebaseEventTrackerProvider: Provider<EventsTracker>

    lateinit var provideFacebookEventTrackerProvider: Provider<EventsTracker>

    lateinit var provideAppsFlyerEventTrackerProvider: Provider<EventsTracker>

    /**
     * Holds the Exponea tracker from id 25 under its own type. Id 24 returns this same object as a
     * plain EventsTracker, so both fields yield one tracker instance.
     */
    lateinit var provideExponeaEventsTrackerProvider: Provider<ExponeaEventsTracker>

    lateinit var provideEventsTrackerProvider: Provider<EventsTracker>

    /**
     * Left unscoped, so each get rebuilds the four-entry map from id 20. The trackers inside come
     * from DoubleCheck providers, so the values repeat across rebuilds even though the map objects
     * differ.
     */
    lateinit var mapOfAnalyticsProviderAndEventsTrackerProvider: SwitchingProvider<Map<AnalyticsProvider, EventsTracker>>

    lateinit var provideAppEventsTrackerProvider: Provider<EventsTracker>

    lateinit var `billingServerSynchronization$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<ServerPurchaseSynchronization>

    lateinit var `provideBirthChartPrefs$birthchart_releaseProvider`: Provider<BirthChartPrefs>

    lateinit var `provideBirthChartService$birthchart_releaseProvider`: Provider<BirthChartService>

    lateinit var customerDaoProvider: Provider<CustomerProfileDao>

    lateinit var appInstallerSourceProvider: Provider<AppInstallerSourceProvider>

    lateinit var provideLanguageChangeWatcherProvider: Provider<LanguageChangeWatcher>

    /**
     * The language-change flow (id 32) is derived from the watcher in the field above. DeviceRepo
     * (30), the ideas service (84) and the astrologer service (85) receive this one cached flow.
     */
    lateinit var provideLanguageChangeFlowProvider: Provider<Flow<AppLanguageChangeFact>>

    lateinit var deviceRepoProvider: Provider<DeviceRepo>

    /**
     * Latest-seen message info (id 34), read only by the chat service (28).
     */
    lateinit var latestSeenMessageInfoProvider: Provider<LatestSeenMessageInfo>

    lateinit var chatServiceImplProvider: Provider<ChatServiceImpl>

    lateinit var countryLocaleHelperProvider: Provider<CountryLocaleHelper>

    lateinit var localizationUtilsProvider: Provider<LocalizationProvider>

    /**
     * The banner cleanup listener from id 39. The profile-delete set (id 38) adds it with a cast
     * to OnProfileDeleteListener.
     */
    lateinit var `deleteBannersOnProfileDelete$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<OnProfileDeleteListener>

    lateinit var `provideNetworkJobActivation$apiimpl_releaseProvider`: Provider<NetworkJobActivation>

    lateinit var provideNetworkJobActivationStatusPublisherProvider: Provider<NetworkJobActivationStatusPublisher>

    /**
     * The profile delete helper from id 41. Ids 40 and 46 both return this same object, so one
     * helper fills both the delete-listener and the delete-complete roles.
     */
    lateinit var `deleteProfileHelper$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<OnDeleteProfileHelper>

    lateinit var `provideOnProfileDeleteListener$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<OnProfileDeleteListener>

    lateinit var `clearProfileCompletePreference$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<OnProfileDeleteListener>

    /**
     * Unscoped, so each get builds a new set from id 38.
     */
    lateinit var setOfOnProfileDeleteListenerProvider: SwitchingProvider<Set<OnProfileDeleteListener>>

    lateinit var `provideOnProfileDeleteCompleteListener$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<OnProfileDeleteCompleteListener>

    /**
     * Unscoped as well, so each get builds a new two-entry set from id 45.
     */
    lateinit var setOfOnProfileDeleteCompleteListenerProvider: SwitchingProvider<Set<OnProfileDeleteCompleteListener>>

    lateinit var `customerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<CustomerProfileService>

    lateinit var provideDonationServiceProvider: Provider<DonationService>

    /**
     * Three ChangesListener fields carry numbered names. This one is the donation listener from id
     * 47, provideChangeListenerProvider2 is the paywall listener (51), and
     * provideChangeListenerProvider3 is the per-question listener (53). All three go into the set
     * at id 10 through get.
     */
    lateinit var provideChangeListenerProvider: Provider<ChangesListener>

    lateinit var `provideHoroscopeService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<HoroscopeService>

    lateinit var provideActionServiceProvider: Provider<NextAppActionService>

    /**
     * The read-purchase-offer service (id 8), created empty in init and bound by setDelegate. The
     * subscription service (4), paywall (52), question packs (56) and the accessor
     * provideNetworkJob3 all read it and cast the result.
     */
    lateinit var provideReadPurchaseOfferServiceProvider: DelegateFactory<ReadPurchaseOfferService>

    lateinit var providePaywallServiceProvider: Provider<PaywallService>

    lateinit var provideChangeListenerProvider2: Provider<ChangesListener>

    lateinit var `providePerQuestionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<PerQuestionProductService>

    lateinit var provideChangeListenerProvider3: Provider<ChangesListener>

    lateinit var `questionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<QuestionService>

    lateinit var `provideQuestionPackService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<QuestionPackService>

    lateinit var `provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<QuoteService>

    lateinit var `provideRectificationService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<RectificationService>

    /**
     * Holds the SubscriptionService built by id 4, not a quote service. The quote service lives in
     * the field without the trailing 2. It is a DelegateFactory, so its delegate is attached by
     * setDelegate after the other fields exist.
     */
    lateinit var `provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider2`: DelegateFactory<SubscriptionService>

    lateinit var `userPrefsService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<UserPreferencesService>

    /**
     * The change-listener set (id 10). SoltetraApi (id 9) wraps this provider in DoubleCheck.lazy,
     * so inside the API the set is built at most once, on the first Lazy get.
     */
    lateinit var setOfChangesListenerProvider: SwitchingProvider<Set<ChangesListener>>

    lateinit var provideApiConfigProvider: Provider<ApiConfig>

    /**
     * Unscoped, so every get calls DeviceModule's deviceMetadata with the cached DeviceRepo. The
     * authenticator interceptor (id 62) receives this provider instead of a value. That keeps the
     * interceptor's construction from resolving deviceRepo, and with it SoltetraApi, while id 9 is
     * still building the OkHttp client it needs.
     */
    lateinit var deviceMetadataProvider: SwitchingProvider<DeviceMetadata>

    lateinit var provideSoltetraAuthenticatorInterceptorProvider: Provider<Interceptor>

    lateinit var `okHttpClient$apiimpl_releaseProvider`: Provider<OkHttpClient>

    /**
     * Unread content (id 3), which reads the subscription, quote, horoscope, rectification and
     * birth chart services. badgeUpdater is its only reader here.
     */
    lateinit var unreadContentProvider: Provider<UnreadContentService>

    /**
     * OnResumeDeviceDataUpdater from id 64. The lifecycle set (id 0) adds it with a cast to
     * LifecycleObserver.
     */
    lateinit var lifecycleObserverProvider: Provider<LifecycleObserver>

    lateinit var sharingDaoProvider: Provider<SharingDao>

    lateinit var `sharingContentService$commoncontent_releaseProvider`: Provider<SharingService>

    lateinit var `provideCustomerActionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<CustomerActionService>

    lateinit var provideSuspendableNetworkJobSourceProvider: Provider<SuspendableNetworkJobSource>

    /**
     * The SingleCheck notification service (id 72). Three places read it: fcmAppLifecycleObserver
     * casts it to LifecycleObserver, networkJob2 casts it to SuspendableNetworkJobSource, and
     * injectExponeaNotificationReceiver stores it. Threads racing on the first get may each
     * receive a different instance.
     */
    lateinit var notificationServiceProvider: Provider<NotificationService>

    lateinit var providePromoCodeServiceProvider: Provider<PromoCodeService>

    /**
     * The job-source set (id 67), unscoped. The executor factory (id 66) takes this provider
     * rather than a built set.
     */
    lateinit var setOfSuspendableNetworkJobSourceProvider: SwitchingProvider<Set<SuspendableNetworkJobSource>>

    /**
     * The status provider (id 74) is the SingleCheck activation object from id 43 cast to another
     * interface. It is therefore the same object the status publisher (42) was built from, unless
     * a first-access race produced two activations.
     */
    lateinit var provideNetworkJobActivationStatusProvider: Provider<NetworkJobActivationStatusProvider>

    /**
     * The executor from id 66 behind SingleCheck. Only id 65 reads it.
     */
    lateinit var `provideNetworkJobExecutor$apiimpl_releaseProvider`: Provider<NetworkJobExecutor>

    /**
     * Holds a LifecycleObserver, not an executor. Id 65 wraps the executor from id 66, and the
     * lifecycle set (id 0) adds this object.
     */
    lateinit var `networkJobExecutor$apiimpl_releaseProvider`: Provider<LifecycleObserver>

    lateinit var provideAppScopeNavigatorProvider: Provider<AppScopeNavigator>

    lateinit var providePrimaryPaywallNavigatorProvider: Provider<PaywallNavigator>

    lateinit var provideSecondaryPaywallNavigatorProvider: Provider<PaywallNavigator>

    lateinit var providePaywallOpenerProvider: Provider<PaywallOpener>

    lateinit var provideShowPaywallAppActionProvider: Provider<ShowPaywallAppAction>

    /**
     * The next-action handler (id 75) typed as LifecycleObserver. Building it pulls in the action
     * service, the show-paywall action and, through that action, the paywall opener and
     * navigators.
     */
    lateinit var provideNextAppActionHandlerProvider: Provider<LifecycleObserver>

    /**
     * The ServiceUnavailableHandler (82) is held here under its status-provider type.
     * provideLifecycleObserverProvider (81) exposes that same object as a LifecycleObserver, and
     * provideServiceUnavailablePublisher also reads it.
     */
    lateinit var provideServiceUnavailableHandlerProvider: Provider<ServiceUnavailableStatusProvider>

    lateinit var provideLifecycleObserverProvider: Provider<LifecycleObserver>

    lateinit var setOfLifecycleObserverProvider: SwitchingProvider<Set<LifecycleObserver>>

    lateinit var provideConfigurationChangeHelperProvider: Provider<ConfigurationChangeListener>

    lateinit var provideServiceProvider: Provider<IdeasWhatToAskService>

    /**
     * A Flow<Unit> taken from deviceRepo (id 86). The astrologer service (85) is its only reader
     * here.
     */
    lateinit var provideDeviceUpdateCompleteFlowProvider: Provider<Flow<Unit>>

    lateinit var `astrologersService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<AstrologerService>

    /**
     * Store price info (89) reads the purchase DAO. Price calculation (88) is its only reader
     * here.
     */
    lateinit var provideStoreProductPriceInfoProvider: Provider<StoreProductPriceInfoProvider>

    lateinit var providePriceFormatterProvider: Provider<PriceFormatter>

    lateinit var providePriceCalculationProvider: Provider<PriceCalculation>

    lateinit var providePriceNormalizationProvider: Provider<PriceNormalization>

    /**
     * Built by ApplicationModule.appStateProvider from localization, the AppConfigSource,
     * ApiRepository and DeviceRepo (id 91). The place-suggest API (92) reads it.
     */
    lateinit var appStateProvider: Provider<AppStateProvider>

    lateinit var `placeSuggestOkHttpClientModifier$apiimpl_releaseProvider`: Provider<PlaceSuggestOkHttpClientModifier>

    lateinit var placeSuggestNetApiProvider: Provider<PlaceSuggestNetApi>

    /**
     * A second SingleCheck DAO field, for customer support (id 95). It is a separate binding from
     * customerDaoProvider, which holds the CustomerProfileDao.
     */
    lateinit var customerDaoProvider2: Provider<CustomerSupportDao>

    lateinit var logProvider: Provider<LogProvider>

    lateinit var provideCustomerSupportInfoProvider: Provider<CustomerSupportInfoProvider>

    lateinit var `customerSupportService$customersupport_releaseProvider`: Provider<CustomerSupportService>

    lateinit var provideEmailDomainSuggestionProvider: Provider<EmailDomainSuggestion>

    lateinit var `uploadPurchaseErrorFlow$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<Flow<PurchaseError>>

    lateinit var provideSecondaryPaywallOpenerProvider: Provider<SecondaryPaywallOpener>

    lateinit var provideWeb2AppServiceProvider: Provider<Web2AppService>

    lateinit var invitationDvUpdaterProvider: Provider<InvitationDvUpdater>

    /**
     * Two OnActivityCreateInitializer fields exist. This one is the IdentifyCustomerTracker from
     * id 103. The other, customerSupportStatusUpdaterProvider, is the updater from id 105, whose
     * collector starts when it is first resolved.
     */
    lateinit var `provideIdentifyCustomerTracker$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<OnActivityCreateInitializer>

    lateinit var provideShortcutsCreatorProvider: Provider<ShortcutsCreator>

    lateinit var customerSupportStatusUpdaterProvider: Provider<OnActivityCreateInitializer>

    /**
     * A DoubleCheck-wrapped InputFieldState (id 106), so every reader shares one state object.
     */
    lateinit var provideInputFieldStateProvider: Provider<InputFieldState>

    /**
     * The what-to-ask config from id 107, built with both named flags set to false.
     */
    lateinit var provideWhatToAskConfigProvider: Provider<IdeasWhatToAskConfig>

    init {
      // DoubleCheck builds the instance once under a lock and then returns the cached value to
      // every caller and thread. If building it re-enters this same provider and gets a different
      // result, DoubleCheck throws IllegalStateException instead of returning two instances.
      applicationCoroutineScopeProvider = DoubleCheck.provider(SwitchingProvider<AppScope>(this, 2))
      // Network watcher (id 1). The OkHttp client (60), the job executor (66),
      // networkWatcherLifecycle, networkStatusPublisher and the astrologer service (85) read this
      // same instance, so the component has one watcher.
      networkWatcherProvider = DoubleCheck.provider(SwitchingProvider<NetworkStatusWatcher>(this, 1))
      // ApiRepository (id 6). setOfCallback reads it when the database (id 5) is first built, so
      // resolving the database also builds the repository. SoltetraApi, the interceptor,
      // deviceRepo, cuidSyncJob, the app-state provider and a profile-delete listener in id 38
      // read the same instance.
      apiRepositoryProvider = DoubleCheck.provider(SwitchingProvider<ApiRepository>(this, 6))
      // The Room database (id 5). Every DAO accessor, and several branches, call get here and then
      // ask that one database for a DAO. Nothing caches DAO objects except the three SingleCheck
      // DAO fields (ids 29, 69 and 95).
      provideSoltetraDatabaseProvider = DoubleCheck.provider(SwitchingProvider<SoltetraDatabase>(this, 5))
      // Billing service (id 7). It is shared by billingLifecycle, deviceRepo (30), chat (28),
      // provideBuyingInterruptionStatusUpdater and the purchase-related services (4, 48, 52, 54,
      // 55, 56, 58).
      billingServiceProvider = DoubleCheck.provider(SwitchingProvider<BillingService>(this, 7))
      // Active-subscription service (id 11). provideChangeListener casts it to ChangesListener for
      // the set at id 10.
      provideActiveSubscriptionServiceProvider = DoubleCheck.provider(SwitchingProvider<ActiveSubscriptionService>(this, 11))
      `provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider<AppConfigSource>(this, 12))
      // This is an unbound placeholder. Providers made later in this block can hold it before its
      // real binding (index 9) is attached further down. That works because no SwitchingProvider
      // builds anything until its get is called.
      `soltetraApi$apiimpl_releaseProvider` = DelegateFactory()
      // DataRefresher (id 13) reads SoltetraApi through the still-unbound DelegateFactory. Only
      // the provider object is stored here, and nothing is built until get. Init never calls get,
      // so the delegate is attached before any read.
      dataRefresherProvider = DoubleCheck.provider(SwitchingProvider<DataRefresher>(this, 13))
      provideServerTimeProvider = DoubleCheck.provider(SwitchingProvider<ServerTime>(this, 16))
      // Index 15 sits next to the server time binding at 16. Both are DoubleCheck, so every
      // consumer shares one synchronization object and one server time source.
      provideServerTimeSynchronizationProvider = DoubleCheck.provider(SwitchingProvider<TimeSynchronization>(this, 15))
      // The BannerServiceImpl is cached here. bannerServiceImpl itself constructs a new object on
      // every call, so this DoubleCheck wrapper is what keeps the banner listener and the banner
      // job source on one instance.
      `provideBannerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider<BannerService>(this, 14))
      statusManagerProvider = DoubleCheck.provider(SwitchingProvider<VisualStatusManager<AstrologerVisualStatus>>(this, 18))
      // The Firebase, Facebook and AppsFlyer trackers (ids 21 to 23) each read the
      // AppConfigSource. They are built only when something calls get on the map provider (id 20),
      // because the map branch is their only reader.
      provideFirebaseEventTrackerProvider = DoubleCheck.provider(SwitchingProvider<EventsTracker>(this, 21))
      provideFacebookEventTrackerProvider = DoubleCheck.provider(SwitchingProvider<EventsTracker>(this, 22))
      provideAppsFlyerEventTrackerProvider = DoubleCheck.provider(SwitchingProvider<EventsTracker>(this, 23))
      provideExponeaEventsTrackerProvider = DoubleCheck.provider(SwitchingProvider<ExponeaEventsTracker>(this, 25))
      provideEventsTrackerProvider = DoubleCheck.provider(SwitchingProvider<EventsTracker>(this, 24))
      // Assigned after the four tracker providers it can reach. Because every provider is lazy,
      // this order matters only for readability, not for correctness.
      mapOfAnalyticsProviderAndEventsTrackerProvider = SwitchingProvider(this, 20)
      // App events tracker (id 19). Billing sync (17), the customer service (35) and the
      // identify-customer tracker (103) take this tracker, not the individual ones.
      provideAppEventsTrackerProvider = DoubleCheck.provider(SwitchingProvider<EventsTracker>(this, 19))
      // Billing server synchronization (id 17). billingChangesReceiver and billingDataSender both
      // return this object, for the listener set and the job set respectively, and id 99 reads its
      // error flow.
      `billingServerSynchronization$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider<ServerPurchaseSynchronization>(this, 17))
      // Birth chart prefs (id 27), built from birthChartModule alone and read only by the birth
      // chart service (26).
      `provideBirthChartPrefs$birthchart_releaseProvider` = DoubleCheck.provider(SwitchingProvider<BirthChartPrefs>(this, 27))
      // Birth chart service (id 26). It fills three roles: a change listener, a network job
      // source, and an input to the unread-content service (3).
      `provideBirthChartService$birthchart_releaseProvider` = DoubleCheck.provider(SwitchingProvider<BirthChartService>(this, 26))
      // SingleCheck caches the first result but does not lock. Two threads racing on the first get
      // can each build a CustomerProfileDao, and only one is kept. This is only acceptable where a
      // duplicate instance is harmless. The same holds for the other SingleCheck bindings below.
      customerDaoProvider = SingleCheck.provider(SwitchingProvider<CustomerProfileDao>(this, 29))
      // AppInstallerSourceDetector (id 31), built with no arguments and read only by deviceRepo
      // (30).
      appInstallerSourceProvider = DoubleCheck.provider(SwitchingProvider<AppInstallerSourceProvider>(this, 31))
      provideLanguageChangeWatcherProvider = DoubleCheck.provider(SwitchingProvider<LanguageChangeWatcher>(this, 33))
      provideLanguageChangeFlowProvider =
          DoubleCheck.provider(SwitchingProvider<Flow<AppLanguageChangeFact>>(this, 32))
      // DeviceRepo (id 30). It is cast to NotificationTokenListener for the FCM observer and to
      // SuspendableNetworkJobSource in deviceSyncJob. It is also read for chat (28), device
      // metadata (63), the device-update flow (86), crashlyticsInitializer, app state (91) and
      // customer support info (97).
      deviceRepoProvider = DoubleCheck.provider(SwitchingProvider<DeviceRepo>(this, 30))
      latestSeenMessageInfoProvider = DoubleCheck.provider(SwitchingProvider<LatestSeenMessageInfo>(this, 34))
      // Chat service (id 28), kept as ChatServiceImpl so that one object can be cast to
      // ChangesListener, SuspendableNetworkJobSource and OnProfileDeleteCompleteListener, and
      // passed as ChatService to badgeUpdater.
      chatServiceImplProvider = DoubleCheck.provider(SwitchingProvider<ChatServiceImpl>(this, 28))
      // The country locale helper (36) and localization utils (37) are each built from the
      // Application alone. The customer service reads both, and the app-state provider (91) also
      // reads localization.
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
      // ClearProfileCompletePreferenceListener (id 44), built with no arguments. The DoubleCheck
      // wrapper means every rebuild of the set at id 38 receives this same instance.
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
      // Horoscope service (id 49). horoscopeNetworkJobSource and the horoscope receiver cast this
      // one object, and unread content (3) reads it too.
      `provideHoroscopeService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 49))
      // Next-action service (id 50), built from nextAppActionsModule and the app scope.
      // provideChangeListener3 casts it to ChangesListener, and the next-action handler (75) reads
      // it.
      provideActionServiceProvider = DoubleCheck.provider(SwitchingProvider<NextAppActionService>(this, 50))
      provideReadPurchaseOfferServiceProvider = DelegateFactory()
      // Paywall service (id 52). It needs the purchase DAO, the read-purchase-offer service and
      // billing. The paywall listener (51), the question service (55) and the show-paywall action
      // (76) reuse it.
      providePaywallServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 52))
      provideChangeListenerProvider2 = DoubleCheck.provider(SwitchingProvider(this, 51))
      // Per-question product service (id 54), built by perQuestionProductServiceImpl. That method
      // constructs a new object on each call, so this DoubleCheck is what keeps the service
      // single.
      `providePerQuestionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 54))
      provideChangeListenerProvider3 = DoubleCheck.provider(SwitchingProvider(this, 53))
      // Question service (id 55), the widest branch at fourteen arguments. Its first get builds
      // the customer service, paywall, per-question, question pack and subscription bindings if
      // they do not yet exist.
      `questionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 55))
      // Question pack service (id 56). The receiver and provideChangeListener accessors both cast
      // this object, and the question service (55) and show-paywall action (76) read it.
      `provideQuestionPackService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 56))
      // Quote service (id 57). The field ending in Provider2, despite its similar name, holds the
      // SubscriptionService (id 4) instead.
      `provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 57))
      // Rectification service (id 58). It is read as a change listener, as a job source and by
      // unread content (3).
      `provideRectificationService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 58))
      `provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider2` = DelegateFactory()
      // User preferences service (id 59), built from SoltetraApi and the database. changesListener
      // and networkJobSource cast the same instance.
      `userPrefsService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 59))
      // Index 10 is a plain SwitchingProvider, so each get returns a freshly assembled set. Hold
      // onto the set instead of calling get repeatedly if the same collection must be reused.
      setOfChangesListenerProvider = SwitchingProvider(this, 10)
      // API config (id 61), built from networkModule. The OkHttp client, the authenticator
      // interceptor, the place-suggest client modifier (93) and SoltetraApi all read this one
      // instance.
      provideApiConfigProvider = DoubleCheck.provider(SwitchingProvider(this, 61))
      deviceMetadataProvider = SwitchingProvider(this, 63)
      // Authenticator interceptor (id 62), built from ApiRepository, the device metadata provider
      // and the API config. It is passed to both the OkHttp client (60) and SoltetraApi (9).
      provideSoltetraAuthenticatorInterceptorProvider = DoubleCheck.provider(SwitchingProvider(this, 62))
      // OkHttp client (id 60). SoltetraApi and the public okHttpClient override both receive this
      // cached client.
      `okHttpClient$apiimpl_releaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 60))

      // Providers that take part in dependency cycles are bound once their dependencies exist.
      DelegateFactory.setDelegate(`soltetraApi$apiimpl_releaseProvider`,
          DoubleCheck.provider(SwitchingProvider<SoltetraApi>(this, 9)))
      // Each DelegateFactory takes exactly one delegate, and a second setDelegate call throws
      // IllegalStateException. Calling get on one before this point also throws. So these three
      // bindings must be set before anything outside the init block can ask for a provider. The
      // delegates are wrapped in DoubleCheck, so every member of a cycle still sees a single
      // shared instance.
      DelegateFactory.setDelegate(provideReadPurchaseOfferServiceProvider,
          DoubleCheck.provider(SwitchingProvider(this, 8)))
      // Id 4 reaches the read-purchase-offer binding through the DelegateFactory bound just above.
      // The subscription binding attached here is read by ids 3, 55 and 76 and by the subscription
      // receiver, each of which casts the result to SubscriptionService.
      DelegateFactory.setDelegate(`provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider2`,
          DoubleCheck.provider(SwitchingProvider(this, 4)))

      // Unread content (id 3) reads the subscription binding through its DelegateFactory plus four
      // DoubleCheck services. badgeUpdater is its only reader.
      unreadContentProvider = DoubleCheck.provider(SwitchingProvider(this, 3))
      lifecycleObserverProvider = DoubleCheck.provider(SwitchingProvider(this, 64))
      // The sharing DAO is held by SingleCheck, while the service at index 68 that sits beside it
      // uses DoubleCheck. A duplicate DAO from a race does not produce a duplicate service.
      sharingDaoProvider = SingleCheck.provider(SwitchingProvider(this, 69))
      `sharingContentService$commoncontent_releaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 68))
      // Customer action service (id 70), which returns the implementation from
      // customerActionServiceImpl. networkJob casts it to SuspendableNetworkJobSource.
      `provideCustomerActionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 70))
      provideSuspendableNetworkJobSourceProvider = DoubleCheck.provider(SwitchingProvider(this,
          71))
      notificationServiceProvider = SingleCheck.provider(SwitchingProvider(this, 72))
      // Promo code service (id 73), built from the database's promoCodeDao and SoltetraApi.
      // provideNetworkJob2 casts it to a job source.
      providePromoCodeServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 73))
      setOfSuspendableNetworkJobSourceProvider = SwitchingProvider(this, 67)
      provideNetworkJobActivationStatusProvider = DoubleCheck.provider(SwitchingProvider(this, 74))
      // The executor provider at index 66 uses SingleCheck, but the field at index 65 wraps it
      // with DoubleCheck. Consumers of index 65 therefore receive one shared executor wrapper.
      `provideNetworkJobExecutor$apiimpl_releaseProvider` = SingleCheck.provider(SwitchingProvider(this, 66))
      `networkJobExecutor$apiimpl_releaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 65))
      provideAppScopeNavigatorProvider = DoubleCheck.provider(SwitchingProvider(this, 77))
      // The primary (79) and secondary (80) paywall navigators are separate objects. The paywall
      // opener (78) takes both, and the secondary opener (100) takes only the secondary one.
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
      // The ideas what-to-ask service (id 84) takes only the language-change flow, so building it
      // reaches the watcher and scope but not the database or the API.
      provideServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 84))
      provideDeviceUpdateCompleteFlowProvider = DoubleCheck.provider(SwitchingProvider(this, 86))
      // Astrologer service (id 85). Its first get builds deviceRepo, through the device-update
      // flow (86), and SoltetraApi.
      `astrologersService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 85))
      provideStoreProductPriceInfoProvider = DoubleCheck.provider(SwitchingProvider(this, 89))
      providePriceFormatterProvider = DoubleCheck.provider(SwitchingProvider(this, 90))
      providePriceCalculationProvider = DoubleCheck.provider(SwitchingProvider(this, 88))
      providePriceNormalizationProvider = DoubleCheck.provider(SwitchingProvider(this, 87))
      appStateProvider = DoubleCheck.provider(SwitchingProvider(this, 91))
      // Place-suggest OkHttp client modifier (id 93), built with the API config. The place-suggest
      // API (92) is its only reader.
      `placeSuggestOkHttpClientModifier$apiimpl_releaseProvider` = DoubleCheck.provider(SwitchingProvider(this,
          93))
      placeSuggestNetApiProvider = DoubleCheck.provider(SwitchingProvider(this, 92))
      customerDaoProvider2 = SingleCheck.provider(SwitchingProvider(this, 95))
      // CompositeLogProvider (id 96), built with no arguments. Only the customer support service
      // (94) reads it.
      logProvider = DoubleCheck.provider(SwitchingProvider(this, 96))
      provideCustomerSupportInfoProvider = DoubleCheck.provider(SwitchingProvider(this, 97))
      // Customer support service (id 94). The status updater (105) reads it, so resolving that
      // updater builds this service, its DAO and SoltetraApi.
      `customerSupportService$customersupport_releaseProvider` = DoubleCheck.provider(SwitchingProvider(this, 94))
      // EmailDomainSuggestion (id 98), built with no arguments and kept as one instance.
      provideEmailDomainSuggestionProvider = DoubleCheck.provider(SwitchingProvider(this, 98))
      `uploadPurchaseErrorFlow$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider(this,
          99))
      // Secondary paywall opener (id 100), wrapping only the secondary navigator (80).
      provideSecondaryPaywallOpenerProvider = DoubleCheck.provider(SwitchingProvider(this, 100))
      // Web2App service (id 101), built from SoltetraApi alone.
      provideWeb2AppServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 101))
      invitationDvUpdaterProvider = DoubleCheck.provider(SwitchingProvider(this,
          102))
      `provideIdentifyCustomerTracker$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider` = DoubleCheck.provider(SwitchingProvider(this,
          103))
      // Shortcuts creator (id 104). Its third constructor argument is the literal false.
      provideShortcutsCreatorProvider = DoubleCheck.provider(SwitchingProvider(this, 104))
      customerSupportStatusUpdaterProvider = DoubleCheck.provider(SwitchingProvider(this, 105))
      provideInputFieldStateProvider = DoubleCheck.provider(SwitchingProvider(this, 106))
      provideWhatToAskConfigProvider = DoubleCheck.provider(SwitchingProvider(this, 107))
    }

        /**
         * Gets the cached database and asks it for the active-subscription DAO, throwing
         * NullPointerException with Dagger's message if the database returns null. Id 11 calls it.
         */
        fun activeSubscriptionDao(): ActiveSubscriptionDao {
            val database = provideSoltetraDatabaseProvider.get()
            val dao = database.activeSubscriptionDao()
            dagger.internal.Preconditions.checkNotNullFromProvides(dao)
            return dao
        }

        /**
         * Builds a new ApiStatusPublisher on every call from the API's exchangeStatusFlow, the
         * shared status manager and the app scope. Only the lifecycle set (id 0) calls it, so each
         * rebuilt set holds a new publisher.
         */
        fun apiStatusPublisher(): ApiStatusPublisher {
            // The flow is read from the SoltetraApi instance at call time, so this call also
            // builds SoltetraApi if it does not exist yet.
            val soltetraApi = `soltetraApi$apiimpl_releaseProvider`.get() as SoltetraApi
            val visualStatusManager = statusManagerProvider.get()
            val appScope = applicationCoroutineScopeProvider.get()
            return ApiStatusPublisher(soltetraApi.exchangeStatusFlow, visualStatusManager, appScope)
        }

        /**
         * Builds a new BadgeUpdater on each call from the unread-content service, the chat service
         * typed as ChatService, and the app scope. Its only caller is the lifecycle set at id 0.
         */
        fun badgeUpdater(): BadgeUpdater {
            val unreadContent = unreadContentProvider.get()
            val chatService: ChatService = chatServiceImplProvider.get()
            val appScope = applicationCoroutineScopeProvider.get()
            return BadgeUpdater(unreadContent, chatService, appScope)
        }

        /**
         * Banner DAO from the cached database, read by the banner cleanup listener (39).
         * bannerServiceImpl looks up the DAO itself rather than calling this.
         */
        fun bannerDao(): BannerDao {
            val database = provideSoltetraDatabaseProvider.get()
            val dao = database.bannerDao()
            dagger.internal.Preconditions.checkNotNullFromProvides(dao)
            return dao
        }

    /**
     * Constructs a new BannerServiceImpl on each call from the banner DAO, SoltetraApi and the
     * time synchronization. Id 14 calls it, and the DoubleCheck field keeps the result.
     */
    fun bannerServiceImpl(): BannerServiceImpl {
      // The DAO is obtained from the database on each call. The not-null check fails fast with an
      // NPE if the database returns null for it.
      val database: SoltetraDatabase = provideSoltetraDatabaseProvider.get()
      val dao: BannerDao = database.bannerDao()
      Preconditions.checkNotNullFromProvides(dao)
      val api: SoltetraApi = `soltetraApi$apiimpl_releaseProvider`.get()
      val synchronization: TimeSynchronization = provideServerTimeSynchronizationProvider.get()
      return BannerServiceImpl(dao, api, synchronization)
    }

    /**
     * Returns the cached billing server synchronization for the change-listener set (id 10). It is
     * the same object billingDataSender returns for the job set.
     */
    fun `billingChangesReceiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(): ServerPurchaseSynchronization {
      val synchronization = `billingServerSynchronization$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
      // The provider result comes from Java and the compiler does not check it for null. This
      // check turns a null into an NPE with Dagger's message instead of letting it escape into a
      // non-null return type.
      if (synchronization == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
      }
      return synchronization
    }

    /**
     * Same lookup and null check as billingChangesReceiver, used for the job-source set at id 67.
     */
    fun `billingDataSender$yodha_astrologer_9_11_0_42830000_prodLightRelease`(): ServerPurchaseSynchronization {
      val synchronization = `billingServerSynchronization$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
      if (synchronization == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
      }
      return synchronization
    }

    /**
     * Hands the cached billing service to the lifecycle set (id 0) as a LifecycleObserver.
     */
    fun billingLifecycle(): LifecycleObserver {
      val service: BillingService = billingServiceProvider.get()
      // This cast is checked only at run time. If the BillingService implementation stops
      // implementing LifecycleObserver, this throws ClassCastException when the binding is
      // requested, not at build time.
      val observer = service as LifecycleObserver
      Preconditions.checkNotNullFromProvides(observer)
      return observer
    }

    /**
     * Birth chart DAO from the database's birthChartDoa method. Ids 26 and 38 call this on each of
     * their builds.
     */
    fun birthChartDao(): BirthChartDao {
      val database: SoltetraDatabase = provideSoltetraDatabaseProvider.get()
      val dao: BirthChartDao = database.birthChartDoa()
      Preconditions.checkNotNullFromProvides(dao)
      return dao
    }

    /**
     * Exposes the user preferences service as a ChangesListener. It is the last argument of the
     * set at id 10.
     */
    fun changesListener(): ChangesListener {
      val service: UserPreferencesService = `userPrefsService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
      // Like the other casts here, this relies on the concrete UserPreferencesService also
      // implementing ChangesListener.
      val listener = service as ChangesListener
      Preconditions.checkNotNullFromProvides(listener)
      return listener
    }

    /**
     * Delegates to ApplicationModule.crashlyticsInitializer with the cached DeviceRepo, so when
     * the lifecycle set (id 0) builds this it also builds deviceRepo and SoltetraApi.
     */
    fun crashlyticsInitializer(): CrashlyticsInitializer {
      val repo: DeviceRepo = deviceRepoProvider.get()
      return ApplicationModule.crashlyticsInitializer(repo)
    }

    /**
     * Builds a new CuidSyncJob on each call from SoltetraApi and the ApiRepository. It is the
     * second element of the job-source set (67).
     */
    fun cuidSyncJob(): CuidSyncJob {
      val api: SoltetraApi = `soltetraApi$apiimpl_releaseProvider`.get()
      val repository: ApiRepository = apiRepositoryProvider.get()
      return CuidSyncJob(api, repository)
    }

    /**
     * Constructs a CustomerActionServiceImpl over SoltetraApi, the customer action DAO and the
     * time synchronization. Id 70 calls it, and DoubleCheck caches the result.
     */
    fun customerActionServiceImpl(): CustomerActionServiceImpl {
      val api: SoltetraApi = `soltetraApi$apiimpl_releaseProvider`.get()
      val database: SoltetraDatabase = provideSoltetraDatabaseProvider.get()
      val dao: CustomerActionDao = database.customerActionDao()
      Preconditions.checkNotNullFromProvides(dao)
      val synchronization: TimeSynchronization = provideServerTimeSynchronizationProvider.get()
      return CustomerActionServiceImpl(api, dao, synchronization)
    }

    fun dataRefresherChangesReceiver(): DataRefresher {
      // The three DataRefresher accessors all return the one object from dataRefresherProvider. It
      // fills the changes-receiver, network-job-source and profile-delete-listener roles.
      val refresher = dataRefresherProvider.get()
      if (refresher == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
      }
      return refresher
    }

    fun dataRefresherNetworkJobSource(): DataRefresher {
      val refresher = dataRefresherProvider.get()
      if (refresher == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
      }
      return refresher
    }

    fun dataRefresherOnProfileDeleteListener(): DataRefresher {
      val refresher = dataRefresherProvider.get()
      if (refresher == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
      }
      return refresher
    }

    /**
     * Casts the sharing content service (id 68) to a job source, the seventh entry in the set at
     * id 67.
     */
    fun detailsNetworkJobSource(): SuspendableNetworkJobSource {
      val service: SharingService = `sharingContentService$commoncontent_releaseProvider`.get()
      // Each SuspendableNetworkJobSource accessor exposes a different service under the same
      // interface. Renaming or removing one drops that service from whatever collects these
      // sources.
      val source = service as SuspendableNetworkJobSource
      Preconditions.checkNotNullFromProvides(source)
      return source
    }

    /**
     * The quote service (id 57) as a job source, the sixteenth entry in id 67.
     */
    fun detailsNetworkJobSource2(): SuspendableNetworkJobSource {
      val service: QuoteService = `provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
      val source = service as SuspendableNetworkJobSource
      Preconditions.checkNotNullFromProvides(source)
      return source
    }

    /**
     * The DeviceRepo as a job source, the tenth of the nineteen entries in the set at id 67.
     */
    fun deviceSyncJob(): SuspendableNetworkJobSource {
      val repo: DeviceRepo = deviceRepoProvider.get()
      val source = repo as SuspendableNetworkJobSource
      Preconditions.checkNotNullFromProvides(source)
      return source
    }

    /**
     * Donation DAO for the donation service (id 48).
     */
    fun donationDao(): DonationDao {
      val database: SoltetraDatabase = provideSoltetraDatabaseProvider.get()
      val dao: DonationDao = database.donationDao()
      Preconditions.checkNotNullFromProvides(dao)
      return dao
    }

    /**
     * The SingleCheck notification service exposed as a LifecycleObserver. The lifecycle set (id
     * 0) contains both this and the FCM observer built by the next method.
     */
    fun fcmAppLifecycleObserver(): LifecycleObserver {
      val service: NotificationService = notificationServiceProvider.get()
      val observer = service as LifecycleObserver
      Preconditions.checkNotNullFromProvides(observer)
      return observer
    }

    /**
     * Builds the FCM lifecycle observer through FcmModule's companion factory from the Application
     * and the DeviceRepo.
     */
    fun `fcmAppLifecycleObserver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(): LifecycleObserver {
      // The Application comes from the context module instance, not a provider field, so it is
      // available without the lateinit providers.
      val application: Application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule)
      val repo: DeviceRepo = deviceRepoProvider.get()
      // The DeviceRepo is passed as a NotificationTokenListener, so the lifecycle observer built
      // here reports tokens back to it.
      val listener = repo as NotificationTokenListener
      Preconditions.checkNotNullFromProvides(listener)
      return FcmModule_Companion_FcmAppLifecycleObserver.fcmAppLifecycleObserver(
        application,
        listener
      )
    }

    /**
     * Question pack DAO, read by id 56 and by the question-pack delete listener in id 38.
     */
    fun questionPackDao(): QuestionPackDao {
      val database: SoltetraDatabase = provideSoltetraDatabaseProvider.get()
      val dao: QuestionPackDao = database.questionPackDao()
      Preconditions.checkNotNullFromProvides(dao)
      return dao
    }

    /**
     * Quote DAO, read by id 57 and by the quotes delete listener in id 38.
     */
    fun quoteDao(): QuoteDao {
      val database: SoltetraDatabase = provideSoltetraDatabaseProvider.get()
      val dao: QuoteDao = database.quoteDao()
      Preconditions.checkNotNullFromProvides(dao)
      return dao
    }

    /**
     * Read-purchase-offer DAO for id 8.
     */
    fun readPurchaseOfferDao(): ReadPurchaseOfferDao {
      val database: SoltetraDatabase = provideSoltetraDatabaseProvider.get()
      val dao: ReadPurchaseOfferDao = database.readPurchaseOfferDao()
      Preconditions.checkNotNullFromProvides(dao)
      return dao
    }

    /**
     * Rectification DAO for id 58.
     */
    fun rectificationDao(): RectificationDao {
      val database: SoltetraDatabase = provideSoltetraDatabaseProvider.get()
      val dao: RectificationDao = database.rectificationDao()
      Preconditions.checkNotNullFromProvides(dao)
      return dao
    }

    /**
     * Subscription DAO for id 4, the SubscriptionService binding.
     */
    fun subscriptionDao(): SubscriptionDao {
      val database: SoltetraDatabase = provideSoltetraDatabaseProvider.get()
      val dao: SubscriptionDao = database.subscriptionDao()
      Preconditions.checkNotNullFromProvides(dao)
      return dao
    }

    /** A new RoomTransactionService over the one database on every call, as perQuestionProductServiceImpl builds it. */
    fun transactionService(): RoomTransactionService = RoomTransactionService(provideSoltetraDatabaseProvider.get())

    /** RoomModule's schema migrations: the tables of the old SQLite database (version 10) and each step of the Room versions. */
    fun setOfMigration(): ImmutableSet<Migration> = roomModule.setOfMigration()

    /** RoomModule's create listeners: the default rows (profile, user preferences) and the fetch of the server data again. */
    fun setOfCallback(): ImmutableSet<RoomDatabase.Callback> = roomModule.setOfCallback(apiRepositoryProvider.get())

    /**
     * Horoscope DAO, read by id 49 and by the horoscope delete listener in id 38.
     */
    fun horoscopeDao(): HoroscopeDao {
      val database: SoltetraDatabase = provideSoltetraDatabaseProvider.get()
      val dao: HoroscopeDao = database.horoscopeDao()
      Preconditions.checkNotNullFromProvides(dao)
      return dao
    }

    /**
     * The horoscope service as a job source, the twelfth entry in id 67.
     */
    fun horoscopeNetworkJobSource(): SuspendableNetworkJobSource {
      val service: HoroscopeService = `provideHoroscopeService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
      val source = service as SuspendableNetworkJobSource
      Preconditions.checkNotNullFromProvides(source)
      return source
    }

    /**
     * The customer action service (id 70) as a job source, the eighth entry in id 67.
     */
    fun networkJob(): SuspendableNetworkJobSource {
      val service: CustomerActionService = `provideCustomerActionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
      val source = service as SuspendableNetworkJobSource
      Preconditions.checkNotNullFromProvides(source)
      return source
    }

    /**
     * The notification service as a job source. Barring a first-access race, it is the same
     * SingleCheck instance that fcmAppLifecycleObserver casts to LifecycleObserver.
     */
    fun networkJob2(): SuspendableNetworkJobSource {
      val service: NotificationService = notificationServiceProvider.get()
      val source = service as SuspendableNetworkJobSource
      Preconditions.checkNotNullFromProvides(source)
      return source
    }

    /**
     * The user preferences service as a job source, the last entry in id 67.
     */
    fun networkJobSource(): SuspendableNetworkJobSource {
      val service: UserPreferencesService = `userPrefsService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
      val source = service as SuspendableNetworkJobSource
      Preconditions.checkNotNullFromProvides(source)
      return source
    }

    /**
     * Builds a new NetworkStatusPublisher on each call. Only the lifecycle set (id 0) calls it.
     */
    fun networkStatusPublisher(): NetworkStatusPublisher {
      val watcher: NetworkStatusWatcher = networkWatcherProvider.get()
      val manager: VisualStatusManager<AstrologerVisualStatus> = statusManagerProvider.get()
      val scope: AppScope = applicationCoroutineScopeProvider.get()
      // Only the watcher's statusObservable is passed on, not the watcher itself. The publisher is
      // launched in the application scope, so it lives as long as that scope.
      return NetworkStatusPublisher(watcher.statusObservable, manager, scope)
    }

    /**
     * Delegates to ApplicationModule.networkWatcherLifecycle with the cached watcher. The
     * lifecycle set (id 0) lists the result first.
     */
    fun networkWatcherLifecycle(): NetworkWatcherLifecycleObserver {
      val watcher: NetworkStatusWatcher = networkWatcherProvider.get()
      return ApplicationModule.networkWatcherLifecycle(watcher)
    }

    /**
     * Constructs the PerQuestionProductServiceImpl for id 54 from the per-question DAO, a new
     * transaction service, billing and the app scope. It builds the RoomTransactionService inline
     * rather than calling transactionService().
     */
    fun perQuestionProductServiceImpl(): PerQuestionProductServiceImpl {
      val database: SoltetraDatabase = provideSoltetraDatabaseProvider.get()
      val dao: PerQuestionDao = database.perQuestionDao()
      Preconditions.checkNotNullFromProvides(dao)
      // The database is fetched a second time for the transaction service. A new
      // RoomTransactionService wraps it on every call.
      val database1: SoltetraDatabase = provideSoltetraDatabaseProvider.get()
      val service = RoomTransactionService(database1)
      val service1: BillingService = billingServiceProvider.get()
      val scope: AppScope = applicationCoroutineScopeProvider.get()
      return PerQuestionProductServiceImpl(dao, service, service1, scope)
    }

    /**
     * The SingleCheck customer service as a job source, the ninth entry in id 67.
     */
    fun profileNetworkJobSource(): SuspendableNetworkJobSource {
        val service: CustomerProfileService =
            `customerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
        // The cast fails with ClassCastException if the customer service does not implement
        // SuspendableNetworkJobSource; nothing falls back.
        val source = service as SuspendableNetworkJobSource
        // Throws NullPointerException instead of handing a null binding to consumers. Every role
        // accessor below follows this resolve, cast, check pattern.
        Preconditions.checkNotNullFromProvides(source)
        return source
      }

    fun `provideBirthChartReceiver$birthchart_release`(): ChangesListener {
        // Same provider as the birth-chart job source above. Both roles share one object only if
        // that provider returns the same instance on each call.
        val service: BirthChartService = `provideBirthChartService$birthchart_releaseProvider`.get()
        val listener = service as ChangesListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

    /**
     * The active-subscription service as a ChangesListener, the first argument of the set at id
     * 10.
     */
    fun provideChangeListener(): ChangesListener {
        val service: ActiveSubscriptionService = provideActiveSubscriptionServiceProvider.get()
        val listener = service as ChangesListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

    /**
     * The resource flag is read from appCtx every time this runs, not once. Because the set at id
     * 10 is unscoped, each rebuild of that set makes this choice again. With the flag true, the
     * set receives BannerModule's INSTANCE. With it false, the set receives the cached
     * BannerServiceImpl cast to ChangesListener.
     */
    fun provideChangeListener2(): ChangesListener {
        // The banner service is resolved before the device check, so its provider runs on tablets
        // too.
        val service: BannerService =
            `provideBannerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
        // Tablets get the module's fixed listener instead of the banner service.
        val listener: ChangesListener =
            if (appCtx.resources.getBoolean(R.bool.tablet_attribute)) {
              // INSTANCE is one shared object, so every tablet caller gets the same listener
              // whatever the service state.
              `BannerModule$provideChangeListener$1`.INSTANCE
            } else {
              service as ChangesListener
            }
        // Covers both branches, so a null from either one fails here.
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

    /**
     * The next-action service (id 50) as a ChangesListener, the eleventh argument of id 10.
     */
    fun provideChangeListener3(): ChangesListener {
        val service: NextAppActionService = provideActionServiceProvider.get()
        val listener = service as ChangesListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

    fun provideNetworkJob(): SuspendableNetworkJobSource {
        // Shares the banner provider with provideChangeListener2, but it always casts the service,
        // even on tablets.
        val service: BannerService =
            `provideBannerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
        val source = service as SuspendableNetworkJobSource
        Preconditions.checkNotNullFromProvides(source)
        return source
      }

    /**
     * The promo code service (id 73) as a job source, the fourteenth entry in id 67.
     */
    fun provideNetworkJob2(): SuspendableNetworkJobSource {
        val service: PromoCodeService = providePromoCodeServiceProvider.get()
        val source = service as SuspendableNetworkJobSource
        Preconditions.checkNotNullFromProvides(source)
        return source
      }

    fun provideNetworkJob3(): SuspendableNetworkJobSource {
        // The explicit cast is needed because the field is DelegateFactory<*>. It throws
        // ClassCastException if the delegate returns another type.
        val service = provideReadPurchaseOfferServiceProvider.get() as ReadPurchaseOfferService
        val source = service as SuspendableNetworkJobSource
        Preconditions.checkNotNullFromProvides(source)
        return source
      }

    /**
     * The AppConfigSource (id 12) as a ChangesListener, the second argument of the set at id 10.
     * The locale receiver and many branches read the same object under its own type.
     */
    fun `provideAppConfigReceiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(): ChangesListener {
        val source: AppConfigSource = `provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
        val listener = source as ChangesListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

    /**
     * The chat service as a ChangesListener. The same ChatServiceImpl also serves as a job source
     * and, through provideOnProfileDeleteCompleteListener, as a delete-complete listener.
     */
    fun `provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(): ChangesListener {
        val service: ChatServiceImpl = chatServiceImplProvider.get()
        val listener = service as ChangesListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

    /**
     * The SingleCheck customer service as a ChangesListener. profileNetworkJobSource casts the
     * value from the same provider to a job source.
     */
    fun `provideProfileReceiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(): ChangesListener {
        val service: CustomerProfileService = `customerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
        val listener = service as ChangesListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

    /**
     * The horoscope service as a ChangesListener, the tenth argument of the set at id 10.
     */
    fun `provideHoroscopeReceiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(): ChangesListener {
        val service: HoroscopeService = `provideHoroscopeService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
        val listener = service as ChangesListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

    // The question pack service is the one changes listener between the per-question product and
    // the quote in the set that no other member gives; both members of its module bind it, and the
    // set keeps it once.
    fun `receiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(): ChangesListener {
        val service: QuestionPackService = `provideQuestionPackService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
        val listener = service as ChangesListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

    /**
     * Nineteen arguments go into the set at id 10. Because this accessor and receiver return one
     * object, the set holds at most 18 listeners.
     */
    fun `provideChangeListener$yodha_astrologer_9_11_0_42830000_prodLightRelease`(): ChangesListener {
        val service: QuestionPackService = `provideQuestionPackService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
        val listener = service as ChangesListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

    /**
     * The quote service (57) as a ChangesListener, the sixteenth argument of id 10.
     */
    fun `provideQuoteReceiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(): ChangesListener {
        val service: QuoteService = `provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
        val listener = service as ChangesListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

    /**
     * The rectification service as a ChangesListener, the seventeenth argument of id 10.
     */
    fun `provideRectificationReceiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(): ChangesListener {
        val service: RectificationService = `provideRectificationService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
        val listener = service as ChangesListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

    /**
     * The SubscriptionService (id 4), reached through its DelegateFactory, exposed as a
     * ChangesListener.
     */
    fun `provideSubscriptionReceiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(): ChangesListener {
        val service = `provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider2`.get() as SubscriptionService
        val listener = service as ChangesListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

    /**
     * The birth chart service as a job source, the fifth entry in id 67.
     */
    fun `provideBirthChartNetworkJobSource$birthchart_release`(): SuspendableNetworkJobSource {
        val service: BirthChartService = `provideBirthChartService$birthchart_releaseProvider`.get()
        val source = service as SuspendableNetworkJobSource
        Preconditions.checkNotNullFromProvides(source)
        return source
      }

    /**
     * The chat service as a job source, the sixth entry in id 67.
     */
    fun `provideChatNetworkJobs$yodha_astrologer_9_11_0_42830000_prodLightRelease`(): SuspendableNetworkJobSource {
        val service: ChatServiceImpl = chatServiceImplProvider.get()
        val source = service as SuspendableNetworkJobSource
        Preconditions.checkNotNullFromProvides(source)
        return source
      }

    /**
     * The question service (55) as a job source. Its first resolution builds the many bindings
     * that id 55 lists.
     */
    fun `sender$yodha_astrologer_9_11_0_42830000_prodLightRelease`(): SuspendableNetworkJobSource {
        val service: QuestionService = `questionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
        val source = service as SuspendableNetworkJobSource
        Preconditions.checkNotNullFromProvides(source)
        return source
      }

    /**
     * The rectification service as a job source, the eighteenth entry in id 67.
     */
    fun rectificationNetworkJobSource(): SuspendableNetworkJobSource {
        val service: RectificationService = `provideRectificationService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
        val source = service as SuspendableNetworkJobSource
        Preconditions.checkNotNullFromProvides(source)
        return source
      }

    /**
     * Calls QuestionModule's factory with the app scope, billing and the whole database on each
     * call. Only the lifecycle set (id 0) uses it.
     */
    fun provideBuyingInterruptionStatusUpdater(): LifecycleObserver =
        QuestionModule_ProvideBuyingInterruptionStatusUpdaterFactory.provideBuyingInterruptionStatusUpdater(
            applicationCoroutineScopeProvider.get(), billingServiceProvider.get(), provideSoltetraDatabaseProvider.get())

    /**
     * Builds a new ServiceUnavailableStatusPublisher on each call from the app scope, the
     * service-unavailable handler (82) and the status manager. Id 0 is its only caller.
     */
    fun provideServiceUnavailablePublisher(): LifecycleObserver =
        ServiceUnavailableStatusPublisher(applicationCoroutineScopeProvider.get(),
            provideServiceUnavailableHandlerProvider.get(), statusManagerProvider.get())

    /**
     * The chat service as an OnProfileDeleteCompleteListener. The set at id 45 puts it first,
     * before the delete helper from id 46.
     */
    fun `provideOnProfileDeleteCompleteListener$yodha_astrologer_9_11_0_42830000_prodLightRelease`(): OnProfileDeleteCompleteListener {
        val service: ChatServiceImpl = chatServiceImplProvider.get()
        val listener = service as OnProfileDeleteCompleteListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

    /**
     * Returns Guava's empty ImmutableSet, so this override contributes no Boolean values.
     */
    public override fun getDisableFragmentGetContextFix(): Set<Boolean> =
        ImmutableSet.of()

    /**
     * Fills the receiver's notificationService field from the SingleCheck provider. Each injection
     * calls get, which returns the cached service once one exists.
     */
    public override fun injectExponeaNotificationReceiver(exponeaNotificationReceiver: ExponeaNotificationReceiver): Unit {
      exponeaNotificationReceiver.notificationService = notificationServiceProvider.get()
    }

    /**
     * A later get on the stored set provider rebuilds the set at id 0 each time. That set
     * constructs new BadgeUpdater, ApiStatusPublisher, NetworkStatusPublisher and
     * ServiceUnavailableStatusPublisher objects on every build.
     */
    public override fun injectAstrologerApp(astrologerApp: AstrologerApp): Unit {
      // The app receives the provider itself, not the resolved set.
      astrologerApp.appLifecycleObservers = setOfLifecycleObserverProvider
      // Unlike the observers, the listener is resolved once, at injection time.
      astrologerApp.configurationChangeListener = provideConfigurationChangeHelperProvider.get()
    }

    /**
     * Gives the locale receiver the app scope and the AppConfigSource, both resolved at injection
     * time, so the receiver holds the same cached objects as the rest of the graph.
     */
    public override fun injectLocaleChangeReceiver(localeChangeReceiver: LocaleChangeReceiver): Unit {
      localeChangeReceiver.appScope = applicationCoroutineScopeProvider.get()
      localeChangeReceiver.appConfigSource =
          `provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
    }

    /**
     * Each call returns a fresh builder sharing this singleton component.
     */
    public override fun mavericksViewModelComponentBuilder():
        `DaggerAstrologerApp_HiltComponents_SingletonC$MavericksViewModelCBuilder` = `DaggerAstrologerApp_HiltComponents_SingletonC$MavericksViewModelCBuilder`(singletonCImpl)

    public override fun retainedComponentBuilder(): `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityRetainedCBuilder` =
        `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityRetainedCBuilder`(singletonCImpl)

    public override fun serviceComponentBuilder(): `DaggerAstrologerApp_HiltComponents_SingletonC$ServiceCBuilder` =
        `DaggerAstrologerApp_HiltComponents_SingletonC$ServiceCBuilder`(singletonCImpl)

    /**
     * The notification service branch (id 72) also calls this. As an override, it can be called
     * from outside this class too.
     */
    public override fun notificationDao(): NotificationDao {
      val soltetraDatabase: SoltetraDatabase = provideSoltetraDatabaseProvider.get()
      val dao = soltetraDatabase.notificationDao()
      // Throws instead of returning null, so callers never receive a null DAO.
      Preconditions.checkNotNullFromProvides(dao)
      return dao
    }

    /**
     * The cast throws ClassCastException if the delegate is not a SoltetraApi.
     */
    public override fun soltetraApi(): SoltetraApi = `soltetraApi$apiimpl_releaseProvider`.get() as SoltetraApi

    /**
     * The cached client from id 60, the same one SoltetraApi was built with.
     */
    public override fun okHttpClient(): OkHttpClient = `okHttpClient$apiimpl_releaseProvider`.get()

    /**
     * One provider class serves every binding in this component, and id selects what get() builds.
     * Ids 0..99 go to the first dispatcher and 100..199 to the second. An id with no branch throws
     * AssertionError, so a new binding needs both an id and a branch here.
     */
    class SwitchingProvider<T>(
      private val singletonCImpl: SingletonCImpl,
      @JvmField val id: Int
    ) : Provider<T> {
      // The cast to T is unchecked. If a field's declared T differs from what its id builds, get()
      // does not fail. The ClassCastException appears later, where the caller uses the value.
      @Suppress("UNCHECKED_CAST", "KotlinCast", "KotlinIncompatible")
      override fun `get`(): T {
        // Integer division picks the dispatcher. For example, id 105 gives 105 / 100 = 1, which
        // goes to injectMutableSetOfAnyAndMutableSetOfAny1. Id 42 gives 0. Ids from 200 up reach
        // the else branch.
        return when (id / 100) {
          0 -> injectMutableSetOfAnyAndMutableSetOfAny0(id)
          1 -> injectMutableSetOfAnyAndMutableSetOfAny1(id)
          else -> throw AssertionError(id)
        } as T
      }

      // Ids 0..99 are handled here. An id in that range with no branch throws AssertionError.
      private fun injectMutableSetOfAnyAndMutableSetOfAny0(id: Int): Any = when (id) {
        // Fifteen observers, in this order. Entries built by accessor methods may be new on each
        // build, while those read from DoubleCheck fields repeat. The first build resolves
        // deviceRepo, chat, billing, unread content and SoltetraApi, among others. The last entry
        // comes from CustomerModule.profileWasDeletedErrorHandler with the API, the scope and the
        // customer service.
        0 -> ImmutableSet.of<LifecycleObserver>(singletonCImpl.networkWatcherLifecycle(),
            singletonCImpl.badgeUpdater(), singletonCImpl.crashlyticsInitializer(),
            singletonCImpl.billingLifecycle(), singletonCImpl.lifecycleObserverProvider.get() as LifecycleObserver,
            singletonCImpl.`fcmAppLifecycleObserver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(),
            singletonCImpl.`networkJobExecutor$apiimpl_releaseProvider`.get(),
            singletonCImpl.provideNextAppActionHandlerProvider.get(),
            singletonCImpl.fcmAppLifecycleObserver(),
            singletonCImpl.provideBuyingInterruptionStatusUpdater(),
            singletonCImpl.provideLifecycleObserverProvider.get(),
            singletonCImpl.apiStatusPublisher(), singletonCImpl.networkStatusPublisher(),
            singletonCImpl.provideServiceUnavailablePublisher(),
            CustomerModule.profileWasDeletedErrorHandler(singletonCImpl.`soltetraApi$apiimpl_releaseProvider`.get() as SoltetraApi,
                singletonCImpl.applicationCoroutineScopeProvider.get(),
                singletonCImpl.`customerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()))

        // The network watcher is built from the Application and the app scope. The OkHttp client
        // (60), the job executor (66) and the astrologer service (85) all read it.
        1 -> ApplicationModule_NetworkWatcherFactory.networkWatcher(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
            singletonCImpl.applicationCoroutineScopeProvider.get())

        // Takes no inputs, so it can be built at any point without touching other providers.
        2 -> ApplicationModule_ApplicationCoroutineScopeFactory.applicationCoroutineScope()

        // The provider read here has a different static type, hence the cast to
        // SubscriptionService. A binding of another type fails with ClassCastException.
        3 -> ApplicationModule_UnreadContentFactory.unreadContent(singletonCImpl.`provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider2`.get() as SubscriptionService,
            singletonCImpl.`provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
            singletonCImpl.`provideHoroscopeService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
            singletonCImpl.`provideRectificationService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
            singletonCImpl.`provideBirthChartService$birthchart_releaseProvider`.get())

        // The read-purchase-offer provider is a star-projected DelegateFactory, so its result is
        // cast to ReadPurchaseOfferService.
        4 -> `SubscriptionModule_ProvideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`.`provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightRelease`(singletonCImpl.subscriptionDao(),
            singletonCImpl.billingServiceProvider.get(),
            singletonCImpl.provideReadPurchaseOfferServiceProvider.get() as ReadPurchaseOfferService,
            singletonCImpl.applicationCoroutineScopeProvider.get())

        // The migration and callback sets are fixed when the database is first built. Ids 7, 17,
        // 52, 89 and others each call a DAO accessor on that database.
        5 -> RoomModule_ProvideSoltetraDatabaseFactory.provideSoltetraDatabase(singletonCImpl.roomModule,
            ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
            singletonCImpl.setOfMigration(), singletonCImpl.setOfCallback())

        // ApiRepository needs only the app scope. So when setOfCallback reads it during the
        // database build (id 5), the database provider is not re-entered.
        6 -> ApplicationModule_ApiRepositoryFactory.apiRepository(singletonCImpl.applicationCoroutineScopeProvider.get())

        // The billing service reads purchaseDao() from the database provider, so resolving billing
        // also builds the database.
        7 -> BillingModule_BillingServiceFactory.billingService(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
            singletonCImpl.provideSoltetraDatabaseProvider.get().purchaseDao(),
            singletonCImpl.applicationCoroutineScopeProvider.get())

        // The read-purchase-offer service needs SoltetraApi, which is reached through the
        // DelegateFactory and cast.
        8 -> ReadPurchaseOfferModule_ProvideReadPurchaseOfferServiceFactory.provideReadPurchaseOfferService(singletonCImpl.readPurchaseOfferDao(),
            singletonCImpl.`soltetraApi$apiimpl_releaseProvider`.get() as SoltetraApi)

        // SoltetraApi is built from soltetraApiModule, a Lazy over the change-listener set, a new
        // RoomTransactionService, the repository, the OkHttp client, the scope, the config and the
        // interceptor. The Lazy matters because listeners in id 10, such as DataRefresher, birth
        // chart and chat, read SoltetraApi. Building that set here would re-enter this binding
        // before it has a value.
        9 -> `SoltetraApiModule_SoltetraApi$apiimpl_releaseFactory`.soltetraApi(singletonCImpl.soltetraApiModule,
            DoubleCheck.lazy(singletonCImpl.setOfChangesListenerProvider),
            singletonCImpl.transactionService(), singletonCImpl.apiRepositoryProvider.get(),
            singletonCImpl.`okHttpClient$apiimpl_releaseProvider`.get(),
            singletonCImpl.applicationCoroutineScopeProvider.get(),
            singletonCImpl.provideApiConfigProvider.get(),
            singletonCImpl.provideSoltetraAuthenticatorInterceptorProvider.get())

        // The same ImmutableSet rules apply here: insertion order is kept, an equal element is
        // dropped, and a null element throws NullPointerException. Every receiver listed here is
        // created when the set is first built through the Lazy in id 9.
        10 -> ImmutableSet.of<ChangesListener>(singletonCImpl.provideChangeListener(),
            singletonCImpl.`provideAppConfigReceiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(),
            singletonCImpl.dataRefresherChangesReceiver(),
            singletonCImpl.provideChangeListener2(),
            singletonCImpl.`billingChangesReceiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(),
            singletonCImpl.`provideBirthChartReceiver$birthchart_release`(),
            singletonCImpl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(),
            singletonCImpl.`provideProfileReceiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(),
            singletonCImpl.provideChangeListenerProvider.get(),
            singletonCImpl.`provideHoroscopeReceiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(),
            singletonCImpl.provideChangeListener3(),
            singletonCImpl.provideChangeListenerProvider2.get(),
            singletonCImpl.provideChangeListenerProvider3.get(),
            singletonCImpl.`receiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(),
            singletonCImpl.`provideChangeListener$yodha_astrologer_9_11_0_42830000_prodLightRelease`(),
            singletonCImpl.`provideQuoteReceiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(),
            singletonCImpl.`provideRectificationReceiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(),
            singletonCImpl.`provideSubscriptionReceiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(),
            singletonCImpl.changesListener())

        // The active-subscription service is built from the module instance and its DAO only.
        11 -> ActiveSubscriptionModule_ProvideActiveSubscriptionServiceFactory.provideActiveSubscriptionService(singletonCImpl.activeSubscriptionModule,
            singletonCImpl.activeSubscriptionDao())

        // The AppConfigSource is built from the Application alone. Analytics, chat, rectification
        // and other bindings read it.
        12 -> `AppConfigModule_ProvideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`.provideChatReceiver(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule))

        // Its only inputs are the API and the scope. The three role accessors are its readers, and
        // each throws NullPointerException if this returns null.
        13 -> ApplicationModule_DataRefresherFactory.dataRefresher(singletonCImpl.`soltetraApi$apiimpl_releaseProvider`.get() as SoltetraApi,
            singletonCImpl.applicationCoroutineScopeProvider.get())

        // impl is created once per branch run, and the same reference is both passed to the module
        // and returned.
        14 -> {
          val impl = singletonCImpl.bannerServiceImpl()
          // The implementation itself is the binding; the module call's result is not used.
          `BannerModule_ProvideBannerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`.`provideBannerService$yodha_astrologer_9_11_0_42830000_prodLightRelease`(singletonCImpl.bannerModule,
              impl)
          impl
        }

        15 -> NetworkModule_ProvideServerTimeSynchronizationFactory.provideServerTimeSynchronization(singletonCImpl.networkModule,
            singletonCImpl.provideServerTimeProvider.get())

        16 -> NetworkModule_ProvideServerTimeFactory.provideServerTime(singletonCImpl.networkModule)

        // This needs SoltetraApi, the status manager and the app events tracker, so resolving it
        // builds the analytics tracker map as soon as the tracker reads it.
        17 -> `BillingModule_BillingServerSynchronization$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`.`billingServerSynchronization$yodha_astrologer_9_11_0_42830000_prodLightRelease`(singletonCImpl.provideSoltetraDatabaseProvider.get().purchaseDao(),
            singletonCImpl.`soltetraApi$apiimpl_releaseProvider`.get() as SoltetraApi,
            singletonCImpl.statusManagerProvider.get(),
            singletonCImpl.provideAppEventsTrackerProvider.get())

        18 -> VisualStatusModule_StatusManagerFactory.statusManager(singletonCImpl.applicationCoroutineScopeProvider.get())

        // The app events tracker receives the map provider (id 20), not a map, so the four
        // underlying trackers stay unbuilt until that provider is read.
        19 -> AnalyticsModule_ProvideAppEventsTrackerFactory.provideAppEventsTracker(singletonCImpl.analyticsModule,
            singletonCImpl.mapOfAnalyticsProviderAndEventsTrackerProvider)

        // The keys are four distinct enum constants. ImmutableMap.of throws
        // IllegalArgumentException on a duplicate key and NullPointerException on a null value.
        // The EXPONEA entry reads provideEventsTrackerProvider (id 24), which returns the same
        // tracker object as id 25.
        20 -> ImmutableMap.of(AnalyticsProvider.FIREBASE, singletonCImpl.provideFirebaseEventTrackerProvider.get(),
            AnalyticsProvider.FACEBOOK, singletonCImpl.provideFacebookEventTrackerProvider.get(),
            AnalyticsProvider.APPSFLYER, singletonCImpl.provideAppsFlyerEventTrackerProvider.get(),
            AnalyticsProvider.EXPONEA, singletonCImpl.provideEventsTrackerProvider.get())

        // The Firebase tracker takes analyticsModule and the AppConfigSource. Unlike the next two
        // trackers, it takes no scope.
        21 -> AnalyticsModule_ProvideFirebaseEventTrackerFactory.provideFirebaseEventTracker(singletonCImpl.analyticsModule,
            singletonCImpl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get())

        // The Facebook and AppsFlyer trackers (22, 23) take the same three inputs in the same
        // argument order.
        22 -> AnalyticsModule_ProvideFacebookEventTrackerFactory.provideFacebookEventTracker(singletonCImpl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
            singletonCImpl.analyticsModule, singletonCImpl.applicationCoroutineScopeProvider.get())

        23 -> AnalyticsModule_ProvideAppsFlyerEventTrackerFactory.provideAppsFlyerEventTracker(singletonCImpl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
            singletonCImpl.analyticsModule, singletonCImpl.applicationCoroutineScopeProvider.get())

        // The tracker from id 25 is itself the binding. provideEventsTracker runs with it, but
        // what it returns is not used.
        24 -> {
          // Because id 25 is DoubleCheck, this local is the one Exponea tracker, whichever of the
          // two fields is read first.
          val tracker = singletonCImpl.provideExponeaEventsTrackerProvider.get()
          AnalyticsModule_ProvideEventsTrackerFactory.provideEventsTracker(singletonCImpl.analyticsModule,
              tracker)
          tracker
        }

        25 -> {
          val scope = singletonCImpl.applicationCoroutineScopeProvider.get()
          AnalyticsModule_ProvideExponeaEventsTrackerFactory.provideExponeaEventsTracker(singletonCImpl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
              singletonCImpl.analyticsModule, scope)
        }

        // The birth chart service needs the prefs from id 27, which are built from the module
        // alone.
        26 -> `BirthChartModule_ProvideBirthChartService$birthchart_releaseFactory`.`provideBirthChartService$birthchart_release`(singletonCImpl.birthChartModule,
            singletonCImpl.birthChartDao(), singletonCImpl.`soltetraApi$apiimpl_releaseProvider`.get() as SoltetraApi,
            singletonCImpl.`provideBirthChartPrefs$birthchart_releaseProvider`.get(),
            singletonCImpl.applicationCoroutineScopeProvider.get())

        27 -> `BirthChartModule_ProvideBirthChartPrefs$birthchart_releaseFactory`.`provideBirthChartPrefs$birthchart_release`(singletonCImpl.birthChartModule)

        // Chat reads messageDao() from the database, along with about ten other providers.
        // Resolving it builds all of them.
        28 -> ChatServiceImpl(singletonCImpl.statusManagerProvider.get(),
            singletonCImpl.provideSoltetraDatabaseProvider.get().messageDao(),
            singletonCImpl.customerDaoProvider.get(), singletonCImpl.deviceRepoProvider.get(),
            singletonCImpl.`soltetraApi$apiimpl_releaseProvider`.get() as SoltetraApi,
            singletonCImpl.billingServiceProvider.get(),
            singletonCImpl.provideServerTimeSynchronizationProvider.get(),
            singletonCImpl.latestSeenMessageInfoProvider.get(),
            singletonCImpl.applicationCoroutineScopeProvider.get(),
            singletonCImpl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get())

        // The customer profile DAO is made by CustomerModule from the database itself. Its
        // SingleCheck wrapper lives in customerDaoProvider.
        29 -> CustomerModule_CustomerDaoFactory.customerDao(singletonCImpl.provideSoltetraDatabaseProvider.get())

        // The locals are evaluated in the order written, so SoltetraApi is built first, then the
        // repository, the scope and billing. After that they are passed to deviceRepo in a
        // different argument order.
        30 -> {
          val api = singletonCImpl.`soltetraApi$apiimpl_releaseProvider`.get() as SoltetraApi
          val repository = singletonCImpl.apiRepositoryProvider.get()
          val scope = singletonCImpl.applicationCoroutineScopeProvider.get()
          val service = singletonCImpl.billingServiceProvider.get()
          // deviceRepo receives the installer source, billing, scope, repository, API and language
          // flow. The installer source and flow providers run only after the four locals above.
          DeviceModule_DeviceRepoFactory.deviceRepo(singletonCImpl.appInstallerSourceProvider.get(),
              service, scope, repository, api, singletonCImpl.provideLanguageChangeFlowProvider.get())
        }

        31 -> AppInstallerSourceDetector()

        32 -> ApplicationModule_ProvideLanguageChangeFlowFactory.provideLanguageChangeFlow(singletonCImpl.provideLanguageChangeWatcherProvider.get())

        33 -> ApplicationModule_ProvideLanguageChangeWatcherFactory.provideLanguageChangeWatcher(singletonCImpl.applicationCoroutineScopeProvider.get())

        // The latest-seen message info and the time synchronization (15) both read the server time
        // from id 16.
        34 -> NetworkModule_LatestSeenMessageInfoFactory.latestSeenMessageInfo(singletonCImpl.networkModule,
            singletonCImpl.provideServerTimeProvider.get())

        // The customer service receives the two profile-delete sets as providers, so this branch
        // does not build them. Both sets contain listeners, such as the DataRefresher in 38 and
        // the chat service in 45, that depend on SoltetraApi and the database.
        35 -> `CustomerModule_CustomerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`.`customerService$yodha_astrologer_9_11_0_42830000_prodLightRelease`(singletonCImpl.customerDaoProvider.get(),
            singletonCImpl.`soltetraApi$apiimpl_releaseProvider`.get() as SoltetraApi,
            singletonCImpl.countryLocaleHelperProvider.get(),
            singletonCImpl.localizationUtilsProvider.get(),
            singletonCImpl.setOfOnProfileDeleteListenerProvider,
            singletonCImpl.setOfOnProfileDeleteCompleteListenerProvider,
            singletonCImpl.provideAppEventsTrackerProvider.get(),
            singletonCImpl.statusManagerProvider.get(),
            singletonCImpl.applicationCoroutineScopeProvider.get())

        36 -> ApplicationModule_CountryLocaleHelperFactory.countryLocaleHelper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule))

        37 -> ApplicationModule_LocalizationUtilsFactory.localizationUtils(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule))

        // This set mixes provider lookups with fresh instances. The IdeasWhatToAsk and Web2App
        // listeners are newly constructed each time this branch runs. The banner (39), helper (40)
        // and preference (44) entries come from their own providers.
        38 -> ImmutableSet.of<OnProfileDeleteListener>(singletonCImpl.dataRefresherOnProfileDeleteListener(),
            ApplicationModule.provideOnProfileDeleteListener(singletonCImpl.apiRepositoryProvider.get()),
            singletonCImpl.`deleteBannersOnProfileDelete$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get() as OnProfileDeleteListener,
            singletonCImpl.birthChartModule.provideOnProfileDeleteListenerForHoroscope(singletonCImpl.birthChartDao()),
            ChatProfileDeleteListener(singletonCImpl.provideSoltetraDatabaseProvider.get().messageDao()),
            singletonCImpl.`provideOnProfileDeleteListener$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get() as OnProfileDeleteListener,
            singletonCImpl.`clearProfileCompletePreference$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
            IdeasWhatToAskProfileDeleteListener(),
            HoroscopeProfileDeleteListener(singletonCImpl.horoscopeDao()),
            QuestionPackProfileDeleteListener(singletonCImpl.questionPackDao()),
            QuotesProfileDeleteListener(singletonCImpl.quoteDao()),
            Web2AppProfileDeleteListener())

        // Built from bannerModule and a fresh bannerDao lookup. It reaches the profile-delete set
        // (38) through its DoubleCheck field.
        39 -> `BannerModule_DeleteBannersOnProfileDelete$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`.`deleteBannersOnProfileDelete$yodha_astrologer_9_11_0_42830000_prodLightRelease`(singletonCImpl.bannerModule,
            singletonCImpl.bannerDao())

        // The listener bound here is the helper from id 41, not the module call's return value.
        // The module call still runs before the helper is returned.
        40 -> {
          val helper = singletonCImpl.`deleteProfileHelper$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
          // The helper itself serves as the listener.
          `DeleteProfileHelperModule_ProvideOnProfileDeleteListener$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`.`provideOnProfileDeleteListener$yodha_astrologer_9_11_0_42830000_prodLightRelease`(helper)
          helper
        }

        // The helper is built from the job-activation status publisher, which is built from the
        // activation in id 43.
        41 -> `DeleteProfileHelperModule_DeleteProfileHelper$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`.`deleteProfileHelper$yodha_astrologer_9_11_0_42830000_prodLightRelease`(singletonCImpl.provideNetworkJobActivationStatusPublisherProvider.get())

        // The publisher wraps the SingleCheck activation. The delete helper (41) and the
        // service-unavailable handler (82) both take this one publisher.
        42 -> NetworkJobModule_ProvideNetworkJobActivationStatusPublisherFactory.provideNetworkJobActivationStatusPublisher(singletonCImpl.`provideNetworkJobActivation$apiimpl_releaseProvider`.get())

        // The activation is built from the app scope alone. It is SingleCheck-cached, read as-is
        // by id 42 and cast by id 74.
        43 -> `NetworkJobModule_ProvideNetworkJobActivation$apiimpl_releaseFactory`.provideNetworkJobActivation(singletonCImpl.applicationCoroutineScopeProvider.get())

        44 -> ClearProfileCompletePreferenceListener()

        // The first entry is built directly, and the second comes from id 46's provider. If both
        // resolve to equal objects, ImmutableSet keeps only one.
        45 -> ImmutableSet.of<OnProfileDeleteCompleteListener>(singletonCImpl.`provideOnProfileDeleteCompleteListener$yodha_astrologer_9_11_0_42830000_prodLightRelease`(),
            singletonCImpl.`provideOnProfileDeleteCompleteListener$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get())

        // As in id 40, this reads the delete-profile helper provider and returns the helper
        // itself, so the delete-complete listener is that helper. The module call's result is
        // discarded.
        46 -> {
          val helper = singletonCImpl.`deleteProfileHelper$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
          `DeleteProfileHelperModule_ProvideOnProfileDeleteCompleteListener$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`.`provideOnProfileDeleteCompleteListener$yodha_astrologer_9_11_0_42830000_prodLightRelease`(helper)
          helper
        }

        // This change listener is built from the donation service (48). The donation job source
        // (71) reads that same provider.
        47 -> DonationModule_ProvideChangeListenerFactory.provideChangeListener(singletonCImpl.provideDonationServiceProvider.get())

        // Like ids 9, 55, 56 and 58, this branch gets its own RoomTransactionService from
        // transactionService(). These objects are distinct even though they wrap the same
        // database.
        48 -> DonationModule_ProvideDonationServiceFactory.provideDonationService(singletonCImpl.donationDao(),
            singletonCImpl.transactionService(), singletonCImpl.billingServiceProvider.get(),
            singletonCImpl.applicationCoroutineScopeProvider.get(),
            singletonCImpl.provideServerTimeSynchronizationProvider.get(),
            singletonCImpl.`soltetraApi$apiimpl_releaseProvider`.get() as SoltetraApi)

        // The horoscope and quote (57) services take the same three kinds of input: their DAO, the
        // status manager and SoltetraApi.
        49 -> `HoroscopeModule_ProvideHoroscopeService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`.`provideHoroscopeService$yodha_astrologer_9_11_0_42830000_prodLightRelease`(singletonCImpl.horoscopeDao(),
            singletonCImpl.statusManagerProvider.get(), singletonCImpl.`soltetraApi$apiimpl_releaseProvider`.get() as
            SoltetraApi)

        // The next-action service is built from its module and the scope only, so building it
        // touches neither the API nor the database.
        50 -> NextAppActionsModule_ProvideActionServiceFactory.provideActionService(singletonCImpl.nextAppActionsModule,
            singletonCImpl.applicationCoroutineScopeProvider.get())

        51 -> PaywallModule_ProvideChangeListenerFactory.provideChangeListener(singletonCImpl.paywallModule,
            singletonCImpl.providePaywallServiceProvider.get())

        52 -> PaywallModule_ProvidePaywallServiceFactory.providePaywallService(singletonCImpl.paywallModule,
            singletonCImpl.provideSoltetraDatabaseProvider.get().purchaseDao(),
            singletonCImpl.applicationCoroutineScopeProvider.get(),
            singletonCImpl.provideReadPurchaseOfferServiceProvider.get() as ReadPurchaseOfferService,
            singletonCImpl.billingServiceProvider.get())

        53 -> PerQuestionModule_ProvideChangeListenerFactory.provideChangeListener(singletonCImpl.`providePerQuestionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get())

        54 -> singletonCImpl.perQuestionProductServiceImpl()

        // On a first build, this resolves the customer service (35), paywall (52), per-question
        // (54), question pack (56) and subscription (4) bindings if they do not exist yet. It
        // reads the database provider twice directly and once more inside transactionService.
        55 -> `QuestionModule_QuestionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`.`questionService$yodha_astrologer_9_11_0_42830000_prodLightRelease`(singletonCImpl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
            singletonCImpl.transactionService(), singletonCImpl.provideSoltetraDatabaseProvider.get(),
            singletonCImpl.provideSoltetraDatabaseProvider.get().messageDao(),
            singletonCImpl.`soltetraApi$apiimpl_releaseProvider`.get() as SoltetraApi,
            singletonCImpl.statusManagerProvider.get(),
            singletonCImpl.`customerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
            singletonCImpl.billingServiceProvider.get(),
            singletonCImpl.applicationCoroutineScopeProvider.get(),
            singletonCImpl.provideServerTimeSynchronizationProvider.get(),
            singletonCImpl.`providePerQuestionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
            singletonCImpl.providePaywallServiceProvider.get(),
            singletonCImpl.`provideQuestionPackService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
            singletonCImpl.`provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider2`.get() as SubscriptionService)

        56 -> QuestionPackModuleProvideQuestionPackServiceFactory.provideQuestionPackService(singletonCImpl.questionPackDao(),
            singletonCImpl.transactionService(), singletonCImpl.billingServiceProvider.get(),
            singletonCImpl.applicationCoroutineScopeProvider.get(),
            singletonCImpl.provideReadPurchaseOfferServiceProvider.get() as ReadPurchaseOfferService)

        57 -> `QuoteModule_ProvideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`.`provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightRelease`(singletonCImpl.quoteDao(),
            singletonCImpl.statusManagerProvider.get(), singletonCImpl.`soltetraApi$apiimpl_releaseProvider`.get() as
            SoltetraApi)

        58 -> `RectificationModule_ProvideRectificationService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`.`provideRectificationService$yodha_astrologer_9_11_0_42830000_prodLightRelease`(singletonCImpl.rectificationDao(),
            singletonCImpl.transactionService(), singletonCImpl.billingServiceProvider.get(),
            singletonCImpl.`soltetraApi$apiimpl_releaseProvider`.get() as SoltetraApi,
            singletonCImpl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
            singletonCImpl.statusManagerProvider.get(),
            singletonCImpl.applicationCoroutineScopeProvider.get())

        // User preferences receive the whole database, not a single DAO.
        59 -> UserPreferencesModule_UserPrefsServiceFactory.userPrefsService(singletonCImpl.`soltetraApi$apiimpl_releaseProvider`.get() as
            SoltetraApi, singletonCImpl.provideSoltetraDatabaseProvider.get())

        // The OkHttp client needs the network watcher, the API config, the server time and the
        // authenticator interceptor. Resolving it builds all four.
        60 -> `SoltetraApiModule_OkHttpClient$apiimpl_releaseFactory`.okHttpClient(singletonCImpl.soltetraApiModule,
            singletonCImpl.networkWatcherProvider.get(),
            singletonCImpl.provideApiConfigProvider.get(),
            singletonCImpl.provideServerTimeProvider.get(),
            singletonCImpl.provideSoltetraAuthenticatorInterceptorProvider.get())

        // The API config depends only on networkModule, so reading it never builds other bindings.
        61 -> NetworkModule_ProvideApiConfigFactory.provideApiConfig(singletonCImpl.networkModule)

        // The repository and config are resolved now. The device metadata stays a provider, so
        // whenever the interceptor reads it, it gets a value freshly built by id 63.
        62 -> SoltetraApiModule_ProvideSoltetraAuthenticatorInterceptorFactory.provideSoltetraAuthenticatorInterceptor(singletonCImpl.soltetraApiModule,
            singletonCImpl.apiRepositoryProvider.get(), singletonCImpl.deviceMetadataProvider,
            singletonCImpl.provideApiConfigProvider.get())

        // Each call builds metadata from the cached DeviceRepo, and this id has no caching of its
        // own.
        63 -> DeviceModule_DeviceMetadataFactory.deviceMetadata(singletonCImpl.deviceRepoProvider.get())

        64 -> OnResumeDeviceDataUpdater()

        65 -> `NetworkJobModule_NetworkJobExecutor$apiimpl_releaseFactory`.networkJobExecutor(singletonCImpl.`provideNetworkJobExecutor$apiimpl_releaseProvider`.get())

        // The executor takes the job-source set as a provider (67), plus the scope, the watcher
        // and the activation status provider (74). So the nineteen sources are not built by this
        // branch.
        66 -> `NetworkJobModule_ProvideNetworkJobExecutor$apiimpl_releaseFactory`.provideNetworkJobExecutor(singletonCImpl.setOfSuspendableNetworkJobSourceProvider,
            singletonCImpl.applicationCoroutineScopeProvider.get(),
            singletonCImpl.networkWatcherProvider.get(),
            singletonCImpl.provideNetworkJobActivationStatusProvider.get())

        // The order of sources here is the set's iteration order. A source equal to one already
        // added is dropped.
        67 -> ImmutableSet.of<SuspendableNetworkJobSource>(singletonCImpl.dataRefresherNetworkJobSource(),
            singletonCImpl.cuidSyncJob(), singletonCImpl.provideNetworkJob(),
            singletonCImpl.`billingDataSender$yodha_astrologer_9_11_0_42830000_prodLightRelease`(),
            singletonCImpl.`provideBirthChartNetworkJobSource$birthchart_release`(),
            singletonCImpl.`provideChatNetworkJobs$yodha_astrologer_9_11_0_42830000_prodLightRelease`(),
            singletonCImpl.detailsNetworkJobSource(),
            singletonCImpl.networkJob(), singletonCImpl.profileNetworkJobSource(),
            singletonCImpl.deviceSyncJob(), singletonCImpl.provideSuspendableNetworkJobSourceProvider.get(),
            singletonCImpl.horoscopeNetworkJobSource(), singletonCImpl.networkJob2(),
            singletonCImpl.provideNetworkJob2(),
            singletonCImpl.`sender$yodha_astrologer_9_11_0_42830000_prodLightRelease`(),
            singletonCImpl.detailsNetworkJobSource2(), singletonCImpl.provideNetworkJob3(),
            singletonCImpl.rectificationNetworkJobSource(), singletonCImpl.networkJobSource())

        // Sharing content reads its DAO through id 69, which takes it from the database with the
        // room module.
        68 -> `CommonContentModule_SharingContentService$commoncontent_releaseFactory`.`sharingContentService$commoncontent_release`(singletonCImpl.sharingDaoProvider.get(),
            singletonCImpl.`soltetraApi$apiimpl_releaseProvider`.get() as SoltetraApi)

        69 -> RoomModule_SharingDaoFactory.sharingDao(singletonCImpl.roomModule,
            singletonCImpl.provideSoltetraDatabaseProvider.get())

        // As with the banner service, the implementation object is returned, and the module call's
        // result is discarded.
        70 -> {
          val impl = singletonCImpl.customerActionServiceImpl()
          `CustomerActionModule_ProvideCustomerActionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`.`provideCustomerActionService$yodha_astrologer_9_11_0_42830000_prodLightRelease`(singletonCImpl.customerActionModule,
              impl)
          impl
        }

        71 -> DonationModule_ProvideSuspendableNetworkJobSourceFactory.provideSuspendableNetworkJobSource(singletonCImpl.provideDonationServiceProvider.get())

        // The notification service takes the DAO from the notificationDao override, so outside
        // callers and this branch use the same lookup.
        72 -> NotificationModule_NotificationServiceFactory.notificationService(singletonCImpl.`soltetraApi$apiimpl_releaseProvider`.get() as
            SoltetraApi, singletonCImpl.notificationDao(),
            singletonCImpl.applicationCoroutineScopeProvider.get(),
            singletonCImpl.provideServerTimeSynchronizationProvider.get())

        73 -> PromoCodeServiceImpl(singletonCImpl.provideSoltetraDatabaseProvider.get().promoCodeDao(),
            singletonCImpl.`soltetraApi$apiimpl_releaseProvider`.get() as SoltetraApi)

        // If the activation binding stops implementing NetworkJobActivationStatusProvider, this
        // cast throws ClassCastException when the provider is resolved.
        74 -> singletonCImpl.`provideNetworkJobActivation$apiimpl_releaseProvider`.get() as NetworkJobActivationStatusProvider

        // The handler reads the show-paywall action (76), which in turn reads the navigator, the
        // paywall service and the opener.
        75 -> NextAppActionHandlerImpl(singletonCImpl.applicationCoroutineScopeProvider.get(),
            singletonCImpl.provideActionServiceProvider.get(),
            singletonCImpl.provideShowPaywallAppActionProvider.get())

        // Eight inputs. The paywall opener (78) resolved here in turn builds both paywall
        // navigators and the app-scope navigator.
        76 -> ShowPaywallAppActionImpl(singletonCImpl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
            singletonCImpl.`provideQuestionPackService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
            singletonCImpl.`provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider2`.get() as SubscriptionService,
            singletonCImpl.applicationCoroutineScopeProvider.get(),
            singletonCImpl.`providePerQuestionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
            singletonCImpl.provideAppScopeNavigatorProvider.get(),
            singletonCImpl.providePaywallServiceProvider.get(),
            singletonCImpl.providePaywallOpenerProvider.get())

        // Both paywall navigators (79, 80) and the show-paywall action are built on this
        // Application-based navigator.
        77 -> AppScopeNavigatorImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule))

        78 -> PaywallOpenerImpl(singletonCImpl.providePrimaryPaywallNavigatorProvider.get(),
            singletonCImpl.provideSecondaryPaywallNavigatorProvider.get())

        79 -> PrimaryPaywallNavigatorImpl(singletonCImpl.provideAppScopeNavigatorProvider.get())

        80 -> SecondaryPaywallNavigatorImpl(singletonCImpl.provideAppScopeNavigatorProvider.get())

        // This exposes the ServiceUnavailableHandler from id 82 as a LifecycleObserver. The
        // handler must keep implementing that interface, or this cast fails at get().
        81 -> singletonCImpl.provideServiceUnavailableHandlerProvider.get() as LifecycleObserver

        // The handler takes the activation status publisher (42), SoltetraApi and the scope. Ids
        // 81 and 82 expose its two role types from the one cached object.
        82 -> ServiceUnavailableHandler(singletonCImpl.provideNetworkJobActivationStatusPublisherProvider.get(),
            singletonCImpl.`soltetraApi$apiimpl_releaseProvider`.get() as SoltetraApi,
            singletonCImpl.applicationCoroutineScopeProvider.get())

        // The language-change watcher from id 33 is reused as a ConfigurationChangeListener. The
        // language flow in id 32 comes from the same watcher.
        83 -> singletonCImpl.provideLanguageChangeWatcherProvider.get() as ConfigurationChangeListener

        84 -> IdeasWhatToAskServiceImpl(singletonCImpl.provideLanguageChangeFlowProvider.get())

        // The astrologer service takes the watcher's statusObservable, the device-update-complete
        // flow (86) and the language flow (32).
        85 -> AstrologerServiceImpl(singletonCImpl.provideSoltetraDatabaseProvider.get().astrologersDao(),
            singletonCImpl.`soltetraApi$apiimpl_releaseProvider`.get() as SoltetraApi,
            singletonCImpl.networkWatcherProvider.get().statusObservable,
            singletonCImpl.applicationCoroutineScopeProvider.get(),
            singletonCImpl.provideDeviceUpdateCompleteFlowProvider.get(),
            singletonCImpl.provideLanguageChangeFlowProvider.get())

        // This binding is a flow read from deviceRepo. Resolving it builds deviceRepo (30), and
        // through that SoltetraApi.
        86 -> singletonCImpl.deviceRepoProvider.get().deviceUpdateCompleteFlow

        // Price normalization depends on price calculation, and calculation depends on the store
        // price info (89) and the formatter (90).
        87 -> PriceNormalizationImpl(singletonCImpl.providePriceCalculationProvider.get())

        88 -> PriceCalculationImpl(singletonCImpl.provideStoreProductPriceInfoProvider.get(),
            singletonCImpl.providePriceFormatterProvider.get())

        // The store price info reads purchaseDao, so price normalization (87) ultimately depends
        // on the database.
        89 -> StoreProductPriceInfoProviderImpl(singletonCImpl.provideSoltetraDatabaseProvider.get().purchaseDao())

        90 -> PriceFormatterImpl()

        // The locals resolve in order: localization, app config source, API repository, then
        // deviceRepo. deviceRepo pulls in SoltetraApi.
        91 -> {
          val provider = singletonCImpl.localizationUtilsProvider.get()
          val source = singletonCImpl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
          val repository = singletonCImpl.apiRepositoryProvider.get()
          val repo = singletonCImpl.deviceRepoProvider.get()
          ApplicationModule.appStateProvider(provider, source, repository, repo)
        }

        // The place-suggest API on the app-state provider's base URL (BuildConfig.SUGGEST_API_URL).
        92 -> PlaceSuggestionModule_PlaceSuggestNetApiFactory.placeSuggestNetApi(singletonCImpl.placeSuggestionModule,
            singletonCImpl.appStateProvider.get(),
            singletonCImpl.`placeSuggestOkHttpClientModifier$apiimpl_releaseProvider`.get())

        // This calls a method on the soltetraApiModule instance directly instead of going through
        // a factory class.
        93 -> singletonCImpl.soltetraApiModule.placeSuggestOkHttpClientModifier(singletonCImpl.provideApiConfigProvider.get())

        // The DAO comes from id 95's provider, which reads customerSupportDao() from the database.
        94 -> {
          val dao = singletonCImpl.customerDaoProvider2.get()
          val api = singletonCImpl.`soltetraApi$apiimpl_releaseProvider`.get() as SoltetraApi
          val log = singletonCImpl.logProvider.get()
          val infoProvider = singletonCImpl.provideCustomerSupportInfoProvider.get()
          // The constructor takes the DAO, the info provider, the log and the API, which is a
          // different order from the locals above.
          CustomerSupportServiceImpl(dao, infoProvider, log, api)
        }

        // Read straight from the database without a DAO accessor method. The SingleCheck wrapping
        // lives in customerDaoProvider2.
        95 -> singletonCImpl.provideSoltetraDatabaseProvider.get().customerSupportDao()

        96 -> CompositeLogProvider()

        // The support info provider is built from the customer service (35) and deviceRepo (30).
        97 -> `SoltetraCustomerSupportModule$provideCustomerSupportInfoProvider$1`(singletonCImpl.`customerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
            singletonCImpl.deviceRepoProvider.get())

        98 -> EmailDomainSuggestion()

        // The upload-error flow is taken from the billing server synchronization object. Resolving
        // it builds id 17 and all of its dependencies.
        99 -> singletonCImpl.`billingServerSynchronization$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get().uploadPurchaseErrorFlow

        else -> throw AssertionError(id)
      }

      // Ids 100..199 are handled here, and an unmatched id throws AssertionError.
      private fun injectMutableSetOfAnyAndMutableSetOfAny1(id: Int): Any = when (id) {
        100 -> SecondaryPaywallOpenerImpl(singletonCImpl.provideSecondaryPaywallNavigatorProvider.get())

        // The Web2App service takes only SoltetraApi. Its profile-delete listener in id 38 is
        // constructed with no reference to this service.
        101 -> Web2AppServiceImpl(singletonCImpl.`soltetraApi$apiimpl_releaseProvider`.get() as SoltetraApi)

        // The ApiRepository from id 6 is exposed under a second type. The cast fails at get() if
        // it no longer implements InvitationDvUpdater.
        102 -> singletonCImpl.apiRepositoryProvider.get() as InvitationDvUpdater

        // The tracker takes the SingleCheck customer service, so after a racing first access it
        // could hold a different CustomerProfileService object from other readers.
        103 -> IdentifyCustomerTracker(singletonCImpl.applicationCoroutineScopeProvider.get(),
            singletonCImpl.`customerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
            singletonCImpl.provideAppEventsTrackerProvider.get())

        // The trailing false is a literal constructor argument, so every ShortcutsCreator built
        // here gets it.
        104 -> ShortcutsCreator(singletonCImpl.applicationCoroutineScopeProvider.get(),
            singletonCImpl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(), false)

        // The collector starts in the application scope when this binding is built, not when the
        // returned updater is used. Its lifetime follows that scope, not the updater object.
        105 -> {
          val manager = singletonCImpl.statusManagerProvider.get()
          val service = singletonCImpl.`customerSupportService$customersupport_releaseProvider`.get()
          val scope = singletonCImpl.applicationCoroutineScopeProvider.get()
          val updater = `SoltetraCustomerSupportModule$customerSupportStatusUpdater$1`()
          // Keeps the visual status in sync with the customer support service for the app's lifetime.
          scope.launch(block = `SoltetraCustomerSupportModule$customerSupportStatusUpdater$1$1`(service, manager, null) as suspend CoroutineScope.() -> Unit)
          // Only the updater object is returned. The Job from launch is not kept, so nothing here
          // can cancel the collector short of cancelling the scope.
          updater
        }

        106 -> InputFieldState()

        // Default mask 11 (0b01011): every field keeps its default but the toolbar divider and the
        // closing on send (the chat closes the screen that offers a question: OfferQuestion).
        107 -> IdeasWhatToAskConfig(keepToolbarDivider = false, closeScreenWhenPressSendButton = false)

        else -> throw AssertionError(id)
      }
    }
  }
}
