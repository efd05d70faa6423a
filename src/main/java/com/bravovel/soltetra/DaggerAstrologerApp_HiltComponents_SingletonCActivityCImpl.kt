/*
 * Holds the per-activity object graph. It is created with one Activity and one DeepLinkModule,
 * hands out fragment and view builders that reuse the same parent components, and fills
 * MainActivity's fields. Two SwitchingProvider instances, made in init with ids 0 and 1, build
 * their sets on every get() call with no caching, so each call creates new listener and
 * initializer objects while services come from the singletonCImpl providers. Those providers read
 * the activity, its DeepLinkModule and singletonCImpl back through this component, so all of these
 * must be set before any get() runs.
 */
package com.bravovel.soltetra

import android.app.Activity
import androidx.navigation.NavController
import com.bravovel.soltetra.birthchart.BirthChartActivityModule
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.customer.CustomerProfileService
import com.bravovel.soltetra.deeplink.PromoCodeDestinationListener
import com.bravovel.soltetra.deeplink.DeepLinkModule
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeDestinationChangedListener
import com.bravovel.soltetra.freecontent.qoutes.QuotesDestinationChangedListener
import com.bravovel.soltetra.nextactions.AppScopeNavigator
import com.bravovel.soltetra.promocode.PromoCodeService
import com.bravovel.soltetra.questionpacks.QuestionPackDestinationChangedListener
import com.bravovel.soltetra.questionpacks.QuestionPackService
import com.bravovel.soltetra.rectification.RectificationDestinationChangedListener
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.subscriptions.SubscriptionDestinationChangedListener
import com.bravovel.soltetra.subscriptions.SubscriptionService
import com.bravovel.soltetra.web2app.RestoreProfileOnDestinationChangedListener
import com.bravovel.soltetra.web2app.RestoreWebOnDestinationChangedListener
import com.bravovel.soltetra.web2app.RestoreWebNextActionHandler
import com.bravovel.soltetra.web2app.Web2AppService
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.internal.Provider

internal class `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityCImpl`(
    singletonCImpl: DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl,
    activityRetainedCImpl: `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityRetainedCImpl`,
    deepLinkModule: DeepLinkModule,
    activity: Activity
) : `AstrologerApp_HiltComponents$ActivityC`() {
    @JvmField val singletonCImpl: DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl
    @JvmField val activityRetainedCImpl: `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityRetainedCImpl`
    /**
     * Self reference handed to child builders and to the SwitchingProviders. As a declaration
     * initializer it runs before the init block below, so it is already set when init passes it
     * on.
     */
    @JvmField val activityCImpl: `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityCImpl` = this
    @JvmField val deepLinkModule: DeepLinkModule
    @JvmField val activity: Activity
    /**
     * Both provider fields hold uncached SwitchingProviders, and each get() builds a fresh set.
     */
    @JvmField val setOfOnActivityCreateInitializerProvider: SwitchingProvider<Set<OnActivityCreateInitializer>>
    @JvmField val setOfOnDestinationChangedListenerProvider: SwitchingProvider<Set<NavController.OnDestinationChangedListener>>
    override fun fragmentComponentBuilder(): `DaggerAstrologerApp_HiltComponents_SingletonC$FragmentCBuilder` {
        return `DaggerAstrologerApp_HiltComponents_SingletonC$FragmentCBuilder`(singletonCImpl, activityRetainedCImpl, activityCImpl)
    }

    /**
     * The key map passed here is empty. A new ViewModelCBuilder is made on each call, carrying the
     * singleton and retained components but not this activity component, so a new factory object
     * is returned each time.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            ImmutableMap.of(), `DaggerAstrologerApp_HiltComponents_SingletonC$ViewModelCBuilder`(singletonCImpl, activityRetainedCImpl)
        )
    }
    override fun viewComponentBuilder(): `DaggerAstrologerApp_HiltComponents_SingletonC$ViewCBuilder` {
        return `DaggerAstrologerApp_HiltComponents_SingletonC$ViewCBuilder`(singletonCImpl, activityRetainedCImpl, activityCImpl)
    }

    /**
     * Three fields get values from singleton providers. The other two get the Provider objects
     * themselves, so MainActivity must call get() to obtain its initializers and destination
     * listeners, and each call builds them anew.
     */
    override fun injectMainActivity(mainActivity: MainActivity) {
        mainActivity.appEventsTracker = singletonCImpl.provideAppEventsTrackerProvider.get()
        mainActivity.invitationDvUpdater = singletonCImpl.invitationDvUpdaterProvider.get()
        mainActivity.onActivityCreateInitializer = setOfOnActivityCreateInitializerProvider
        mainActivity.notificationService = singletonCImpl.notificationServiceProvider.get()
        mainActivity.destinationChangeListeners = setOfOnDestinationChangedListenerProvider
    }

    // id 0 builds the activity-create initializers, id 1 the navigation destination listeners
    class SwitchingProvider<T>(singletonCImpl: DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl,
                               activityCImpl: `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityCImpl`,
                               id: Int) : Provider<T> {
        @JvmField val singletonCImpl: DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl
        @JvmField val activityCImpl: `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityCImpl`
        @JvmField val id: Int

        /**
         * Picks the set to build from id. Both branches return, so only an id other than 0 or 1
         * reaches the AssertionError.
         */
        override fun get(): T {
            when (id) {
                0 -> {
                    val initializer: OnActivityCreateInitializer = singletonCImpl.`provideIdentifyCustomerTracker$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
                    val shortcutsCreator: ShortcutsCreator? = singletonCImpl.provideShortcutsCreatorProvider.get()
                    // A null ShortcutsCreator is turned into a NullPointerException here, before
                    // ImmutableSet.of, which would also reject a null element.
                    if (shortcutsCreator == null) {
                        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                    }
                    // ImmutableSet.of keeps insertion order and drops duplicates, so the set has
                    // three entries unless two providers hand back the same object. The cast to T
                    // is unchecked and relies on id 0 being paired with
                    // Set<OnActivityCreateInitializer> in init.
                    return ImmutableSet.of(
                        initializer,
                        shortcutsCreator,
                        singletonCImpl.customerSupportStatusUpdaterProvider.get() as OnActivityCreateInitializer
                    ) as T
                }
                1 -> {
                    // These locals shadow the fields. The activity and singletonCImpl are both
                    // read through the activity component, whose singletonCImpl is the same one
                    // passed to this provider in init.
                    val activityCImpl = this.activityCImpl
                    val birthChartConfigSource: AppConfigSource = activityCImpl.singletonCImpl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
                    val activity = activityCImpl.activity
                    // A new BirthChartActivityModule is constructed on each call, and its listener
                    // gets the activity and an AppConfigSource from the singleton component.
                    val birthChartListener = BirthChartActivityModule().provideOnDestinationChangedListener(activity, birthChartConfigSource)
                    val singletonCImpl = activityCImpl.singletonCImpl
                    val promoCodeService: PromoCodeService = singletonCImpl.providePromoCodeServiceProvider.get()
                    val appScope: AppScope = singletonCImpl.applicationCoroutineScopeProvider.get()
                    // Uses the DeepLinkModule stored on this activity component, so every listener
                    // set built for one activity shares the module its builder created.
                    val deepLinkListener = PromoCodeDestinationListener(appScope, activityCImpl.deepLinkModule, promoCodeService)
                    val horoscopeListener = HoroscopeDestinationChangedListener(
                        activity,
                        singletonCImpl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
                    )
                    val questionPackService: QuestionPackService = singletonCImpl.`provideQuestionPackService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
                    val customerProfileService: CustomerProfileService = singletonCImpl.`customerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
                    val questionPackListener = QuestionPackDestinationChangedListener(activity, questionPackService, customerProfileService)
                    val quotesListener = QuotesDestinationChangedListener(
                        activity,
                        singletonCImpl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
                    )
                    val rectificationListener = RectificationDestinationChangedListener(
                        activity,
                        singletonCImpl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
                    )
                    // Four slots, each filled below; a slot left null would make ImmutableSet.of
                    // throw. The spread at the end appends them after the six named listeners.
                    val listeners = arrayOfNulls<NavController.OnDestinationChangedListener>(4)
                    // The provider's value is cast, so a value of another runtime type throws
                    // ClassCastException here and no set is returned.
                    val subscriptionService = singletonCImpl.`provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider2`.get() as SubscriptionService
                    listeners[0] = SubscriptionDestinationChangedListener(activity, subscriptionService)
                    val web2AppService: Web2AppService = singletonCImpl.provideWeb2AppServiceProvider.get()
                    listeners[1] = RestoreWebOnDestinationChangedListener(activity, web2AppService)
                    listeners[2] = RestoreProfileOnDestinationChangedListener(
                        activity,
                        singletonCImpl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
                    )
                    // RestoreWebNextActionHandler takes its own get() results for Web2AppService
                    // and AppScope instead of reusing the web2AppService and appScope locals
                    // above.
                    val appScopeNavigator: AppScopeNavigator = singletonCImpl.provideAppScopeNavigatorProvider.get()
                    val handlerWeb2AppService: Web2AppService = singletonCImpl.provideWeb2AppServiceProvider.get()
                    val handlerAppScope: AppScope = singletonCImpl.applicationCoroutineScopeProvider.get()
                    val soltetraApi = singletonCImpl.`soltetraApi$apiimpl_releaseProvider`.get() as SoltetraApi
                    listeners[3] = RestoreWebNextActionHandler(appScopeNavigator, handlerWeb2AppService, handlerAppScope, soltetraApi)
                    // Guava's ImmutableSet keeps this order, so the birth-chart listener comes
                    // first and RestoreWebNextActionHandler last. That gives up to ten entries
                    // after duplicate removal.
                    return ImmutableSet.of(
                        birthChartListener,
                        deepLinkListener,
                        horoscopeListener,
                        questionPackListener,
                        quotesListener,
                        rectificationListener,
                        *listeners
                    ) as T
                }
            }
            throw AssertionError(id)
        }

        init {
            this.singletonCImpl = singletonCImpl
            this.activityCImpl = activityCImpl
            this.id = id
        }
    }

    init {
        this.singletonCImpl = singletonCImpl
        this.activityRetainedCImpl = activityRetainedCImpl
        this.deepLinkModule = deepLinkModule
        this.activity = activity
        // Each id is tied to the element type declared here. Pairing an id with the wrong type
        // still compiles, but fails with ClassCastException where MainActivity uses the set.
        setOfOnActivityCreateInitializerProvider = SwitchingProvider<Set<OnActivityCreateInitializer>>(singletonCImpl, activityCImpl, 0)
        setOfOnDestinationChangedListenerProvider = SwitchingProvider<Set<NavController.OnDestinationChangedListener>>(singletonCImpl, activityCImpl, 1)
    }
}
