package com.bravovel.soltetra

import androidx.lifecycle.DefaultLifecycleObserver
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.notification.ExponeaNotificationReceiver
import com.bravovel.soltetra.notification.NotificationDao
import com.bravovel.soltetra.notification.NotificationService
import com.bravovel.soltetra.room.RoomModule
import com.bravovel.soltetra.room.SoltetraDatabase
import com.bravovel.soltetra.server.SoltetraApi
import com.google.common.collect.ImmutableSet
import dagger.internal.DelegateFactory
import dagger.internal.Preconditions
import dagger.internal.Provider
import okhttp3.OkHttpClient

/**
 * Dagger-generated singleton component. SingletonCImpl holds the app-wide
 * providers, injects the application and its receivers, creates the
 * view-model, retained and service component builders, and exposes the API,
 * notification DAO and HTTP client.
 */
public class DaggerAstrologerApp_HiltComponents_SingletonC private constructor() {
  /**
   * Sole app-wide component: child builders and member injection all resolve through the providers
   * held here.
   */
  public class SingletonCImpl : AstrologerApp_HiltComponents.SingletonC() {

    /**
     * Handed to every child builder so child components reach these singleton providers.
     */
    @JvmField
    public val singletonCImpl: SingletonCImpl = this

    /**
     * All providers are lateinit; reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var roomModule: RoomModule

    public lateinit var applicationCoroutineScopeProvider: Provider<AppScope>

    public lateinit var provideSoltetraDatabaseProvider: Provider<SoltetraDatabase>

    public lateinit var `provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
        Provider<AppConfigSource>

    /**
     * DelegateFactory lets a binding be requested before its delegate is set; get() throws until
     * the delegate is assigned.
     */
    public lateinit var `soltetraApi$apiimpl_releaseProvider`: DelegateFactory<Any>

    public lateinit var `okHttpClient$apiimpl_releaseProvider`: Provider<OkHttpClient>

    public lateinit var notificationServiceProvider: Provider<NotificationService>

    public lateinit var setOfLifecycleObserverProvider: SwitchingProvider<Set<DefaultLifecycleObserver>>

    public lateinit var provideConfigurationChangeHelperProvider: Provider<ConfigurationChangeListener>

    /**
     * An empty set means no value is contributed for this flag.
     */
    public override fun getDisableFragmentGetContextFix(): Set<Boolean> =
        ImmutableSet.of()

    public override fun injectExponeaNotificationReceiver(exponeaNotificationReceiver: ExponeaNotificationReceiver): Unit {
      exponeaNotificationReceiver.notificationService = notificationServiceProvider.get()
    }

    public override fun injectAstrologerApp(astrologerApp: AstrologerApp): Unit {
      // The app receives the provider itself, not the resolved set.
      astrologerApp.appLifecycleObservers = setOfLifecycleObserverProvider
      // Unlike the observers, the listener is resolved once, at injection time.
      astrologerApp.configurationChangeListener = provideConfigurationChangeHelperProvider.get()
    }

    public override fun injectLocaleChangeReceiver(localeChangeReceiver: LocaleChangeReceiver): Unit {
      localeChangeReceiver.appScope = applicationCoroutineScopeProvider.get()
      localeChangeReceiver.appConfigSource =
          `provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
    }

    /**
     * Each call returns a fresh builder sharing this singleton component.
     */
    public override fun mavericksViewModelComponentBuilder():
        MavericksViewModelCBuilder = MavericksViewModelCBuilder(singletonCImpl)

    public override fun retainedComponentBuilder(): ActivityRetainedCBuilder =
        ActivityRetainedCBuilder(singletonCImpl)

    public override fun serviceComponentBuilder(): ServiceCBuilder =
        ServiceCBuilder(singletonCImpl)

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

    public override fun okHttpClient(): OkHttpClient = `okHttpClient$apiimpl_releaseProvider`.get()

    public class SwitchingProvider<T>(
        @JvmField public val singletonCImpl: SingletonCImpl,
        @JvmField public val id: Int
    ) : Provider<T> {
      override fun `get`(): T = throw AssertionError(id)
    }
  }
}
