package com.bravovel.soltetra

import androidx.work.SystemClock
import com.bravovel.soltetra.activesubscriptions.ActiveSubscriptionService
import com.bravovel.soltetra.banner.BannerModule
import com.bravovel.soltetra.banner.`BannerModule$provideChangeListener$1`
import com.bravovel.soltetra.banner.BannerService
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.birthchart.BirthChartDao
import com.bravovel.soltetra.birthchart.`BirthChartModule$provideOnProfileDeleteListenerForHoroscope$1`
import com.bravovel.soltetra.birthchart.BirthChartService
import com.bravovel.soltetra.chat.ChatDao
import com.bravovel.soltetra.chat.`ChatModule$Companion$provideOnProfileDeleteListenerForChat$1`
import com.bravovel.soltetra.chat.ChatService
import com.bravovel.soltetra.chat.ChatServiceImpl
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.customer.CustomerProfileService
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeDao
import com.bravovel.soltetra.freecontent.horoscopes.`HoroscopeModule$provideOnProfileDeleteListenerForHoroscope$1`
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeService
import com.bravovel.soltetra.freecontent.qoutes.QuoteDao
import com.bravovel.soltetra.freecontent.qoutes.`QuoteModule$provideOnProfileDeleteListenerForQuotes$1`
import com.bravovel.soltetra.freecontent.qoutes.QuoteService
import com.bravovel.soltetra.nextactions.NextAppActionService
import com.bravovel.soltetra.nextactions.NextAppActionsModule
import com.bravovel.soltetra.promocode.PromoCodeService
import com.bravovel.soltetra.question.BuyingInterruptionStatusUpdater
import com.bravovel.soltetra.questionpacks.QuestionPackDao
import com.bravovel.soltetra.questionpacks.`QuestionPackModule$provideOnProfileDeleteListener$1`
import com.bravovel.soltetra.questionpacks.QuestionPackService
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferService
import com.bravovel.soltetra.room.RoomModule
import com.bravovel.soltetra.room.SoltetraDatabase
import com.bravovel.soltetra.server.ApiRepository
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.google.common.collect.ObjectArrays
import dagger.internal.DelegateFactory
import dagger.internal.Preconditions
import dagger.internal.Provider
import splitties.init.appCtx

class DaggerAstrologerApp_HiltComponents_SingletonC {
  /**
   * Each companion accessor takes the component explicitly and reads its lateinit providers, so
   * the component must be fully initialised before any accessor is called.
   */
  class SingletonCImpl : AstrologerApp_HiltComponents.SingletonC() {
    /**
     * Every lateinit field here must be assigned before first use; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var roomModule: RoomModule

    lateinit var activeSubscriptionModule: SystemClock

    lateinit var bannerModule: BannerModule

    lateinit var birthChartModule: ObjectArrays

    lateinit var nextAppActionsModule: NextAppActionsModule

    lateinit var applicationCoroutineScopeProvider: Provider<AppScope>

    lateinit var apiRepositoryProvider: Provider<ApiRepository>

    lateinit var provideSoltetraDatabaseProvider: Provider<SoltetraDatabase>

    lateinit var billingServiceProvider: Provider<BillingService>

    lateinit var provideActiveSubscriptionServiceProvider:
        Provider<ActiveSubscriptionService>

    lateinit var `provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
        Provider<AppConfigSource>

    lateinit var `provideBannerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
        Provider<BannerService>

    lateinit var `provideBirthChartService$birthchart_releaseProvider`: Provider<BirthChartService>

    lateinit var chatServiceImplProvider: Provider<ChatServiceImpl>

    lateinit var `customerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
        Provider<CustomerProfileService>

    lateinit var `provideHoroscopeService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
        Provider<HoroscopeService>

    lateinit var provideActionServiceProvider: Provider<NextAppActionService>

    /**
     * Typed as DelegateFactory<*>, so get() returns Any and callers must cast. A DelegateFactory
     * throws IllegalStateException if get() runs before its delegate is set.
     */
    lateinit var provideReadPurchaseOfferServiceProvider: DelegateFactory<*>

    lateinit var `provideQuestionPackService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
        Provider<QuestionPackService>

    lateinit var `provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`:
        Provider<QuoteService>

    lateinit var providePromoCodeServiceProvider: Provider<PromoCodeService>

    companion object {
      @JvmStatic
      fun `_$$Nest$mprofileNetworkJobSource`(impl: SingletonCImpl): SuspendableNetworkJobSource {
        val service: CustomerProfileService =
            impl.`customerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
        // The cast fails with ClassCastException if the customer service does not implement
        // SuspendableNetworkJobSource; nothing falls back.
        val source = service as SuspendableNetworkJobSource
        // Throws NullPointerException instead of handing a null binding to consumers. Every role
        // accessor below follows this resolve, cast, check pattern.
        Preconditions.checkNotNullFromProvides(source)
        return source
      }

      @JvmStatic
      fun `_$$Nest$mprovideAppConfigReceiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
          impl: SingletonCImpl
      ): ChangesListener {
        val source: AppConfigSource =
            impl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
        // The chat-receiver provider yields an AppConfigSource, which is exposed here as the
        // app-config ChangesListener.
        val listener = source as ChangesListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

      @JvmStatic
      fun `_$$Nest$mprovideBirthChartNetworkJobSource$birthchart_release`(
          impl: SingletonCImpl
      ): SuspendableNetworkJobSource {
        val service: BirthChartService = impl.`provideBirthChartService$birthchart_releaseProvider`.get()
        val source = service as SuspendableNetworkJobSource
        Preconditions.checkNotNullFromProvides(source)
        return source
      }

      @JvmStatic
      fun `_$$Nest$mprovideBirthChartReceiver$birthchart_release`(impl: SingletonCImpl): ChangesListener {
        // Same provider as the birth-chart job source above. Both roles share one object only if
        // that provider returns the same instance on each call.
        val service: BirthChartService = impl.`provideBirthChartService$birthchart_releaseProvider`.get()
        val listener = service as ChangesListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

      @JvmStatic
      fun `_$$Nest$mprovideBuyingInterruptionStatusUpdater`(
          impl: SingletonCImpl
      ): BuyingInterruptionStatusUpdater {
        // Unlike the role accessors, this result is not null-checked. A new updater is built on
        // every call and receives the question DAO taken from the database.
        val scope: AppScope = impl.applicationCoroutineScopeProvider.get()
        val service: BillingService = impl.billingServiceProvider.get()
        val database: SoltetraDatabase = impl.provideSoltetraDatabaseProvider.get()
        return BuyingInterruptionStatusUpdater(scope, service, database.questionDao())
      }

      @JvmStatic
      fun `_$$Nest$mprovideChangeListener`(impl: SingletonCImpl): ChangesListener {
        val service: ActiveSubscriptionService = impl.provideActiveSubscriptionServiceProvider.get()
        val listener = service as ChangesListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

      @JvmStatic
      fun `_$$Nest$mprovideChangeListener$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
          impl: SingletonCImpl
      ): ChangesListener {
        val service: QuestionPackService =
            impl.`provideQuestionPackService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
        val listener = service as ChangesListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

      @JvmStatic
      fun `_$$Nest$mprovideChangeListener2`(impl: SingletonCImpl): ChangesListener {
        // The banner service is resolved before the device check, so its provider runs on tablets
        // too.
        val service: BannerService =
            impl.`provideBannerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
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

      @JvmStatic
      fun `_$$Nest$mprovideChangeListener3`(impl: SingletonCImpl): ChangesListener {
        val service: NextAppActionService = impl.provideActionServiceProvider.get()
        val listener = service as ChangesListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

      @JvmStatic
      fun `_$$Nest$mprovideChatNetworkJobs$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
          impl: SingletonCImpl
      ): SuspendableNetworkJobSource {
        // chatServiceImplProvider backs three roles: network job source, changes listener and
        // profile-delete-complete listener. The later casts to ChangesListener and
        // OnProfileDeleteCompleteListener throw if ChatServiceImpl stops implementing either one.
        val service: ChatService = impl.chatServiceImplProvider.get()
        val source = service as SuspendableNetworkJobSource
        Preconditions.checkNotNullFromProvides(source)
        return source
      }

      @JvmStatic
      fun `_$$Nest$mprovideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
          impl: SingletonCImpl
      ): ChangesListener {
        val service: ChatService = impl.chatServiceImplProvider.get()
        val listener = service as ChangesListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

      @JvmStatic
      fun `_$$Nest$mprovideHoroscopeReceiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
          impl: SingletonCImpl
      ): ChangesListener {
        val service: HoroscopeService =
            impl.`provideHoroscopeService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
        val listener = service as ChangesListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

      @JvmStatic
      fun `_$$Nest$mprovideNetworkJob`(impl: SingletonCImpl): SuspendableNetworkJobSource {
        // Shares the banner provider with provideChangeListener2, but it always casts the service,
        // even on tablets.
        val service: BannerService =
            impl.`provideBannerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
        val source = service as SuspendableNetworkJobSource
        Preconditions.checkNotNullFromProvides(source)
        return source
      }

      @JvmStatic
      fun `_$$Nest$mprovideNetworkJob2`(impl: SingletonCImpl): SuspendableNetworkJobSource {
        val service: PromoCodeService = impl.providePromoCodeServiceProvider.get()
        val source = service as SuspendableNetworkJobSource
        Preconditions.checkNotNullFromProvides(source)
        return source
      }

      @JvmStatic
      fun `_$$Nest$mprovideNetworkJob3`(impl: SingletonCImpl): SuspendableNetworkJobSource {
        // The explicit cast is needed because the field is DelegateFactory<*>. It throws
        // ClassCastException if the delegate returns another type.
        val service = impl.provideReadPurchaseOfferServiceProvider.get() as ReadPurchaseOfferService
        val source = service as SuspendableNetworkJobSource
        Preconditions.checkNotNullFromProvides(source)
        return source
      }

      @JvmStatic
      fun `_$$Nest$mprovideOnProfileDeleteCompleteListener$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
          impl: SingletonCImpl
      ): OnProfileDeleteCompleteListener {
        val service: ChatService = impl.chatServiceImplProvider.get()
        val listener = service as OnProfileDeleteCompleteListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

      @JvmStatic
      fun `_$$Nest$mprovideOnProfileDeleteListener`(
          impl: SingletonCImpl
      ): `ApplicationModule$provideOnProfileDeleteListener$1` {
        // The repository is passed to the listener as it is, with no null check, and each call
        // creates a new listener.
        val repository: ApiRepository = impl.apiRepositoryProvider.get()
        return `ApplicationModule$provideOnProfileDeleteListener$1`(repository)
      }

      @JvmStatic
      fun `_$$Nest$mprovideOnProfileDeleteListener2`(
          impl: SingletonCImpl
      ): `QuestionPackModule$provideOnProfileDeleteListener$1` {
        val database: SoltetraDatabase = impl.provideSoltetraDatabaseProvider.get()
        // The DAO is checked before wrapping, so a delete listener is never built around null. The
        // other profile-delete accessors below follow the same pattern.
        val dao: QuestionPackDao = database.questionPackDao()
        Preconditions.checkNotNullFromProvides(dao)
        return `QuestionPackModule$provideOnProfileDeleteListener$1`(dao)
      }

      @JvmStatic
      fun `_$$Nest$mprovideOnProfileDeleteListenerForChat`(
          impl: SingletonCImpl
      ): `ChatModule$Companion$provideOnProfileDeleteListenerForChat$1` {
        val database: SoltetraDatabase = impl.provideSoltetraDatabaseProvider.get()
        val dao: ChatDao = database.messageDao()
        Preconditions.checkNotNullFromProvides(dao)
        return `ChatModule$Companion$provideOnProfileDeleteListenerForChat$1`(dao)
      }

      @JvmStatic
      fun `_$$Nest$mprovideOnProfileDeleteListenerForHoroscope`(
          impl: SingletonCImpl
      ): `BirthChartModule$provideOnProfileDeleteListenerForHoroscope$1` {
        val database: SoltetraDatabase = impl.provideSoltetraDatabaseProvider.get()
        // The DAO accessor on SoltetraDatabase is called by its name as it stands; renaming either
        // side breaks this call.
        val dao: BirthChartDao = database.birthChartDoa()
        Preconditions.checkNotNullFromProvides(dao)
        return `BirthChartModule$provideOnProfileDeleteListenerForHoroscope$1`(dao)
      }

      @JvmStatic
      fun `_$$Nest$mprovideOnProfileDeleteListenerForHoroscope2`(
          impl: SingletonCImpl
      ): `HoroscopeModule$provideOnProfileDeleteListenerForHoroscope$1` {
        val database: SoltetraDatabase = impl.provideSoltetraDatabaseProvider.get()
        val dao: HoroscopeDao = database.horoscopeDao()
        Preconditions.checkNotNullFromProvides(dao)
        return `HoroscopeModule$provideOnProfileDeleteListenerForHoroscope$1`(dao)
      }

      @JvmStatic
      fun `_$$Nest$mprovideOnProfileDeleteListenerForQuotes`(
          impl: SingletonCImpl
      ): `QuoteModule$provideOnProfileDeleteListenerForQuotes$1` {
        val database: SoltetraDatabase = impl.provideSoltetraDatabaseProvider.get()
        val dao: QuoteDao = database.quoteDao()
        Preconditions.checkNotNullFromProvides(dao)
        return `QuoteModule$provideOnProfileDeleteListenerForQuotes$1`(dao)
      }

      @JvmStatic
      fun `_$$Nest$mprovideProfileReceiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
          impl: SingletonCImpl
      ): ChangesListener {
        // Same provider as the profile job source, so one customer service can act as both the job
        // source and the profile receiver.
        val service: CustomerProfileService =
            impl.`customerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
        val listener = service as ChangesListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }

      @JvmStatic
      fun `_$$Nest$mprovideQuoteReceiver$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
          impl: SingletonCImpl
      ): ChangesListener {
        val service: QuoteService =
            impl.`provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
        val listener = service as ChangesListener
        Preconditions.checkNotNullFromProvides(listener)
        return listener
      }
    }
  }
}
