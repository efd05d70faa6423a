package com.bravovel.soltetra

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import com.bravovel.soltetra.appcustomeraction.CustomerActionDao
import com.bravovel.soltetra.appcustomeraction.CustomerActionModule
import com.bravovel.soltetra.appcustomeraction.CustomerActionService
import com.bravovel.soltetra.appcustomeraction.CustomerActionServiceImpl
import com.bravovel.soltetra.banner.BannerDao
import com.bravovel.soltetra.banner.BannerServiceImpl
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.billing.ServerPurchaseSynchronization
import com.bravovel.soltetra.birthchart.BirthChartDao
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionDao
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionProductServiceImpl
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.device.DeviceRepo
import com.bravovel.soltetra.donation.DonationDao
import com.bravovel.soltetra.freecontent.SharingService
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeDao
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeService
import com.bravovel.soltetra.freecontent.qoutes.QuoteService
import com.bravovel.soltetra.notification.NotificationService
import com.bravovel.soltetra.notification.NotificationTokenListener
import com.bravovel.soltetra.notification.fcm.`FcmModule_Companion_FcmAppLifecycleObserver$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`
import com.bravovel.soltetra.preferences.UserPreferencesService
import com.bravovel.soltetra.room.RoomModule
import com.bravovel.soltetra.room.RoomTransactionService
import com.bravovel.soltetra.room.SoltetraDatabase
import com.bravovel.soltetra.server.ApiRepository
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.DataRefresher
import com.bravovel.soltetra.server.NetworkStatusWatcher
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.TimeSynchronization
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.DelegateFactory
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * Container for the singleton component; only the nested implementation holds state.
 */
class DaggerAstrologerApp_HiltComponents_SingletonC {

// Singleton component implementation: holds the application-wide providers and builds
// the module-provided bindings from them.
class SingletonCImpl() : AstrologerApp_HiltComponents.SingletonC() {
  /**
   * Module instances are held as fields because their provide methods are instance methods that
   * need the module object.
   */
  @JvmField
  val applicationContextModule: ApplicationContextModule

  @JvmField
  val roomModule: RoomModule

  @JvmField
  val customerActionModule: CustomerActionModule

  /**
   * All providers are lateinit. Any accessor in the companion that runs before its provider is
   * assigned throws UninitializedPropertyAccessException, so these must only be used after the
   * component is fully initialized.
   */
  lateinit var applicationCoroutineScopeProvider: Provider<AppScope>

  lateinit var networkWatcherProvider: Provider<NetworkStatusWatcher>

  lateinit var apiRepositoryProvider: Provider<ApiRepository>

  lateinit var provideSoltetraDatabaseProvider: Provider<SoltetraDatabase>

  lateinit var billingServiceProvider: Provider<BillingService>

  /**
   * A DelegateFactory can be handed to other providers before the real SoltetraApi provider exists,
   * which lets bindings that depend on each other in a cycle be wired. Calling get() on it before
   * its delegate is set fails with IllegalStateException.
   */
  lateinit var `soltetraApi$apiimpl_releaseProvider`: DelegateFactory<SoltetraApi>

  lateinit var dataRefresherProvider: Provider<DataRefresher>

  lateinit var provideServerTimeSynchronizationProvider: Provider<TimeSynchronization>

  lateinit var statusManagerProvider: Provider<VisualStatusManager<AstrologerVisualStatus>>

  lateinit var `billingServerSynchronization$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<ServerPurchaseSynchronization>

  lateinit var deviceRepoProvider: Provider<DeviceRepo>

  lateinit var `provideHoroscopeService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<HoroscopeService>

  lateinit var `provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<QuoteService>

  lateinit var `userPrefsService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<UserPreferencesService>

  lateinit var `sharingContentService$commoncontent_releaseProvider`: Provider<SharingService>

  lateinit var `provideCustomerActionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`: Provider<CustomerActionService>

  lateinit var notificationServiceProvider: Provider<NotificationService>

  // Static accessors that build module bindings from the component's providers.
  companion object {
    @JvmStatic
    fun `_$$Nest$mbannerServiceImpl`(impl: SingletonCImpl): BannerServiceImpl {
      // The DAO is obtained from the database on each call. The not-null check fails fast with an
      // NPE if the database returns null for it.
      val database: SoltetraDatabase = impl.provideSoltetraDatabaseProvider.get()
      val dao: BannerDao = database.bannerDao()
      Preconditions.checkNotNullFromProvides(dao)
      val api: SoltetraApi = impl.`soltetraApi$apiimpl_releaseProvider`.get()
      val synchronization: TimeSynchronization = impl.provideServerTimeSynchronizationProvider.get()
      return BannerServiceImpl(dao, api, synchronization)
    }

    @JvmStatic
    fun `_$$Nest$mbillingChangesReceiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(impl: SingletonCImpl): ServerPurchaseSynchronization {
      val synchronization = impl.`billingServerSynchronization$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
      // The provider result comes from Java and the compiler does not check it for null. This
      // check turns a null into an NPE with Dagger's message instead of letting it escape into a
      // non-null return type.
      if (synchronization == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
      }
      return synchronization
    }

    // Both billing accessors read the same provider. Whatever it returns serves as both the
    // changes receiver and the data sender.
    @JvmStatic
    fun `_$$Nest$mbillingDataSender$yodha_astrologer_9_11_0_42830000_prodLightRelease`(impl: SingletonCImpl): ServerPurchaseSynchronization {
      val synchronization = impl.`billingServerSynchronization$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
      if (synchronization == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
      }
      return synchronization
    }

    @JvmStatic
    fun `_$$Nest$mbillingLifecycle`(impl: SingletonCImpl): LifecycleObserver {
      val service: BillingService = impl.billingServiceProvider.get()
      // This cast is checked only at run time. If the BillingService implementation stops
      // implementing LifecycleObserver, this throws ClassCastException when the binding is
      // requested, not at build time.
      val observer = service as LifecycleObserver
      Preconditions.checkNotNullFromProvides(observer)
      return observer
    }

    @JvmStatic
    fun `_$$Nest$mbirthChartDao`(impl: SingletonCImpl): BirthChartDao {
      val database: SoltetraDatabase = impl.provideSoltetraDatabaseProvider.get()
      val dao: BirthChartDao = database.birthChartDoa()
      Preconditions.checkNotNullFromProvides(dao)
      return dao
    }

    @JvmStatic
    fun `_$$Nest$mchangesListener`(impl: SingletonCImpl): ChangesListener {
      val service: UserPreferencesService = impl.`userPrefsService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
      // Like the other casts here, this relies on the concrete UserPreferencesService also
      // implementing ChangesListener.
      val listener = service as ChangesListener
      Preconditions.checkNotNullFromProvides(listener)
      return listener
    }

    @JvmStatic
    fun `_$$Nest$mcrashlyticsInitializer`(impl: SingletonCImpl): `ApplicationModule$crashlyticsInitializer$1` {
      val repo: DeviceRepo = impl.deviceRepoProvider.get()
      return `ApplicationModule$crashlyticsInitializer$1`(repo)
    }

    @JvmStatic
    fun `_$$Nest$mcuidSyncJob`(impl: SingletonCImpl): CuidSyncJob {
      val api: SoltetraApi = impl.`soltetraApi$apiimpl_releaseProvider`.get()
      val repository: ApiRepository = impl.apiRepositoryProvider.get()
      return CuidSyncJob(api, repository)
    }

    @JvmStatic
    fun `_$$Nest$mcustomerActionServiceImpl`(impl: SingletonCImpl): CustomerActionServiceImpl {
      val api: SoltetraApi = impl.`soltetraApi$apiimpl_releaseProvider`.get()
      val database: SoltetraDatabase = impl.provideSoltetraDatabaseProvider.get()
      val dao: CustomerActionDao = database.customerActionDao()
      Preconditions.checkNotNullFromProvides(dao)
      val synchronization: TimeSynchronization = impl.provideServerTimeSynchronizationProvider.get()
      return CustomerActionServiceImpl(api, dao, synchronization)
    }

    @JvmStatic
    fun `_$$Nest$mdataRefresherChangesReceiver`(impl: SingletonCImpl): DataRefresher {
      // The three DataRefresher accessors all return the one object from dataRefresherProvider. It
      // fills the changes-receiver, network-job-source and profile-delete-listener roles.
      val refresher = impl.dataRefresherProvider.get()
      if (refresher == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
      }
      return refresher
    }

    @JvmStatic
    fun `_$$Nest$mdataRefresherNetworkJobSource`(impl: SingletonCImpl): DataRefresher {
      val refresher = impl.dataRefresherProvider.get()
      if (refresher == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
      }
      return refresher
    }

    @JvmStatic
    fun `_$$Nest$mdataRefresherOnProfileDeleteListener`(impl: SingletonCImpl): DataRefresher {
      val refresher = impl.dataRefresherProvider.get()
      if (refresher == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
      }
      return refresher
    }

    @JvmStatic
    fun `_$$Nest$mdetailsNetworkJobSource`(impl: SingletonCImpl): SuspendableNetworkJobSource {
      val service: SharingService = impl.`sharingContentService$commoncontent_releaseProvider`.get()
      // Each SuspendableNetworkJobSource accessor exposes a different service under the same
      // interface. Renaming or removing one drops that service from whatever collects these
      // sources.
      val source = service as SuspendableNetworkJobSource
      Preconditions.checkNotNullFromProvides(source)
      return source
    }

    @JvmStatic
    fun `_$$Nest$mdetailsNetworkJobSource2`(impl: SingletonCImpl): SuspendableNetworkJobSource {
      val service: QuoteService = impl.`provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
      val source = service as SuspendableNetworkJobSource
      Preconditions.checkNotNullFromProvides(source)
      return source
    }

    @JvmStatic
    fun `_$$Nest$mdeviceSyncJob`(impl: SingletonCImpl): SuspendableNetworkJobSource {
      val repo: DeviceRepo = impl.deviceRepoProvider.get()
      val source = repo as SuspendableNetworkJobSource
      Preconditions.checkNotNullFromProvides(source)
      return source
    }

    @JvmStatic
    fun `_$$Nest$mdonationDao`(impl: SingletonCImpl): DonationDao {
      val database: SoltetraDatabase = impl.provideSoltetraDatabaseProvider.get()
      val dao: DonationDao = database.donationDao()
      Preconditions.checkNotNullFromProvides(dao)
      return dao
    }

    @JvmStatic
    fun `_$$Nest$mfcmAppLifecycleObserver`(impl: SingletonCImpl): LifecycleObserver {
      val service: NotificationService = impl.notificationServiceProvider.get()
      val observer = service as LifecycleObserver
      Preconditions.checkNotNullFromProvides(observer)
      return observer
    }

    @JvmStatic
    fun `_$$Nest$mfcmAppLifecycleObserver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(impl: SingletonCImpl): LifecycleObserver {
      // The Application comes from the context module instance, not a provider field, so it is
      // available without the lateinit providers.
      val application: Application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(impl.applicationContextModule)
      val repo: DeviceRepo = impl.deviceRepoProvider.get()
      // The DeviceRepo is passed as a NotificationTokenListener, so the lifecycle observer built
      // here reports tokens back to it.
      val listener = repo as NotificationTokenListener
      Preconditions.checkNotNullFromProvides(listener)
      return `FcmModule_Companion_FcmAppLifecycleObserver$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`.`fcmAppLifecycleObserver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
        application,
        listener
      )
    }

    @JvmStatic
    fun `_$$Nest$mhoroscopeDao`(impl: SingletonCImpl): HoroscopeDao {
      val database: SoltetraDatabase = impl.provideSoltetraDatabaseProvider.get()
      val dao: HoroscopeDao = database.horoscopeDao()
      Preconditions.checkNotNullFromProvides(dao)
      return dao
    }

    @JvmStatic
    fun `_$$Nest$mhoroscopeNetworkJobSource`(impl: SingletonCImpl): SuspendableNetworkJobSource {
      val service: HoroscopeService = impl.`provideHoroscopeService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
      val source = service as SuspendableNetworkJobSource
      Preconditions.checkNotNullFromProvides(source)
      return source
    }

    @JvmStatic
    fun `_$$Nest$mnetworkJob`(impl: SingletonCImpl): SuspendableNetworkJobSource {
      val service: CustomerActionService = impl.`provideCustomerActionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
      val source = service as SuspendableNetworkJobSource
      Preconditions.checkNotNullFromProvides(source)
      return source
    }

    @JvmStatic
    fun `_$$Nest$mnetworkJob2`(impl: SingletonCImpl): SuspendableNetworkJobSource {
      val service: NotificationService = impl.notificationServiceProvider.get()
      val source = service as SuspendableNetworkJobSource
      Preconditions.checkNotNullFromProvides(source)
      return source
    }

    @JvmStatic
    fun `_$$Nest$mnetworkJobSource`(impl: SingletonCImpl): SuspendableNetworkJobSource {
      val service: UserPreferencesService = impl.`userPrefsService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
      val source = service as SuspendableNetworkJobSource
      Preconditions.checkNotNullFromProvides(source)
      return source
    }

    @JvmStatic
    fun `_$$Nest$mnetworkStatusPublisher`(impl: SingletonCImpl): NetworkStatusPublisher {
      val watcher: NetworkStatusWatcher = impl.networkWatcherProvider.get()
      val manager: VisualStatusManager<AstrologerVisualStatus> = impl.statusManagerProvider.get()
      val scope: AppScope = impl.applicationCoroutineScopeProvider.get()
      // Only the watcher's statusObservable is passed on, not the watcher itself. The publisher is
      // launched in the application scope, so it lives as long as that scope.
      return NetworkStatusPublisher(watcher.statusObservable, manager, scope)
    }

    @JvmStatic
    fun `_$$Nest$mnetworkWatcherLifecycle`(impl: SingletonCImpl): `ApplicationModule$networkWatcherLifecycle$1` {
      val watcher: NetworkStatusWatcher = impl.networkWatcherProvider.get()
      return `ApplicationModule$networkWatcherLifecycle$1`(watcher)
    }

    @JvmStatic
    fun `_$$Nest$mperQuestionProductServiceImpl`(impl: SingletonCImpl): PerQuestionProductServiceImpl {
      val database: SoltetraDatabase = impl.provideSoltetraDatabaseProvider.get()
      val dao: PerQuestionDao = database.perQuestionDao()
      Preconditions.checkNotNullFromProvides(dao)
      // The database is fetched a second time for the transaction service. A new
      // RoomTransactionService wraps it on every call.
      val database1: SoltetraDatabase = impl.provideSoltetraDatabaseProvider.get()
      val service = RoomTransactionService(database1)
      val service1: BillingService = impl.billingServiceProvider.get()
      val scope: AppScope = impl.applicationCoroutineScopeProvider.get()
      return PerQuestionProductServiceImpl(dao, service, service1, scope)
    }
  }
}
}
