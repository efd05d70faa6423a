/*
 * Supplies Mavericks with one assisted factory per view model class, so the library can turn an
 * initial state into a fully wired view model. Twenty-three SwitchingProvider fields each carry a
 * fixed id. getViewModelFactories calls get on every one of them, and SwitchingProvider.get uses
 * the id to choose which anonymous factory to build. Each factory holds only the SingletonCImpl
 * reference, and its create method pulls every service from that component's providers at the
 * moment a view model is requested. Field order, ids and when branches must line up, because
 * nothing checks that a factory builds the class it is registered under.
 */
package com.bravovel.soltetra

import app.soltetra.android.yodhaplacesuggester.PlaceSuggesterImpl

import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.bravovel.soltetra.DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl
import com.bravovel.soltetra.astrologers.AstrologerViewModel
import com.bravovel.soltetra.astrologers.AstrologersState
import com.bravovel.soltetra.birthchart.BirthChartState
import com.bravovel.soltetra.birthchart.BirthChartViewModel
import com.bravovel.soltetra.chat.ChatState
import com.bravovel.soltetra.chat.ChatViewModel
import com.bravovel.soltetra.customer.ProfileState
import com.bravovel.soltetra.customer.ProfileViewModel
import com.bravovel.soltetra.customersupport.CustomerSupportState
import com.bravovel.soltetra.customersupport.CustomerSupportViewModel
import com.bravovel.soltetra.discount.DiscountState
import com.bravovel.soltetra.discount.DiscountViewModel
import com.bravovel.soltetra.donation.tip.AstrologerTipState
import com.bravovel.soltetra.donation.tip.AstrologerTipViewModel
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeState
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeViewModel
import com.bravovel.soltetra.freecontent.qoutes.QuotesPreferenceViewModel
import com.bravovel.soltetra.freecontent.qoutes.QuotesState
import com.bravovel.soltetra.freecontent.qoutes.QuotesViewModel
import com.bravovel.soltetra.freecontent.qoutes.QuotesPreferencesState
import com.bravovel.soltetra.ideas.IdeaWhatToAskState
import com.bravovel.soltetra.ideas.IdeaWhatToAskViewModel
import com.bravovel.soltetra.ideas.todayrecommended.TodayRecommendedQuestionsState
import com.bravovel.soltetra.ideas.todayrecommended.TodayRecommendedQuestionsViewModel
import com.bravovel.soltetra.preferences.UserPreferencesState
import com.bravovel.soltetra.preferences.UserPreferencesViewModel
import com.bravovel.soltetra.questionpacks.QuestionPackState
import com.bravovel.soltetra.questionpacks.QuestionPackViewModel
import com.bravovel.soltetra.questionpacks.paywall.PaywallBundleShort1State
import com.bravovel.soltetra.questionpacks.paywall.PaywallBundleShort1ViewModel
import com.bravovel.soltetra.rectification.RectificationFormState
import com.bravovel.soltetra.rectification.RectificationFormViewModel
import com.bravovel.soltetra.rectification.RectificationProductViewModel
import com.bravovel.soltetra.rectification.RectificationState
import com.bravovel.soltetra.subscriptions.SubscriptionService
import com.bravovel.soltetra.subscriptions.SubscriptionState
import com.bravovel.soltetra.subscriptions.SubscriptionViewModel
import com.bravovel.soltetra.subscriptions.paywall.PaywallState
import com.bravovel.soltetra.subscriptions.paywall.PaywallViewModel
import com.bravovel.soltetra.terms.TermsViewModel
import com.bravovel.soltetra.terms.TermsViewState
import com.bravovel.soltetra.web2app.RecoverCodeByEmailState
import com.bravovel.soltetra.web2app.RecoverCodeByEmailViewModel
import com.bravovel.soltetra.web2app.RestoreWebState
import com.bravovel.soltetra.web2app.RestoreWebViewModel
import com.google.common.collect.ImmutableMap

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.Provider

/**
 * Receives the singleton component through the constructor and passes the same instance to every
 * SwitchingProvider, so all view models built here draw their services from one SingletonCImpl.
 */
internal class MavericksViewModelCImpl(
    singletonCImpl: SingletonCImpl,
) : `AstrologerApp_HiltComponents$MavericksViewModelC`() {
    /**
     * Id 0 selects the BirthChartViewModel branch in SwitchingProvider.get. The field is typed
     * Provider<Any>, so the unchecked cast to T inside get never fails here; the only real type
     * check is the cast to AssistedViewModelFactory in getViewModelFactories. Creating the field
     * only stores the component and the id, so no service is touched until a view model is
     * created.
     */
    val factoryProvider: Provider<Any> = SwitchingProvider(singletonCImpl, 0)

    /**
     * Id 1 builds the NavigationMenuViewModel factory. Each later field adds one to the id, so for
     * N from 2 to 23, factoryProviderN carries id N minus one.
     */
    val factoryProvider2: Provider<Any> = SwitchingProvider(singletonCImpl, 1)

    val factoryProvider3: Provider<Any> = SwitchingProvider(singletonCImpl, 2)

    val factoryProvider4: Provider<Any> = SwitchingProvider(singletonCImpl, 3)

    val factoryProvider5: Provider<Any> = SwitchingProvider(singletonCImpl, 4)

    val factoryProvider6: Provider<Any> = SwitchingProvider(singletonCImpl, 5)

    val factoryProvider7: Provider<Any> = SwitchingProvider(singletonCImpl, 6)

    val factoryProvider8: Provider<Any> = SwitchingProvider(singletonCImpl, 7)

    val factoryProvider9: Provider<Any> = SwitchingProvider(singletonCImpl, 8)

    val factoryProvider10: Provider<Any> = SwitchingProvider(singletonCImpl, 9)

    val factoryProvider11: Provider<Any> = SwitchingProvider(singletonCImpl, 10)

    val factoryProvider12: Provider<Any> = SwitchingProvider(singletonCImpl, 11)

    val factoryProvider13: Provider<Any> = SwitchingProvider(singletonCImpl, 12)

    val factoryProvider14: Provider<Any> = SwitchingProvider(singletonCImpl, 13)

    val factoryProvider15: Provider<Any> = SwitchingProvider(singletonCImpl, 14)

    val factoryProvider16: Provider<Any> = SwitchingProvider(singletonCImpl, 15)

    val factoryProvider17: Provider<Any> = SwitchingProvider(singletonCImpl, 16)

    val factoryProvider18: Provider<Any> = SwitchingProvider(singletonCImpl, 17)

    val factoryProvider19: Provider<Any> = SwitchingProvider(singletonCImpl, 18)

    val factoryProvider20: Provider<Any> = SwitchingProvider(singletonCImpl, 19)

    val factoryProvider21: Provider<Any> = SwitchingProvider(singletonCImpl, 20)

    val factoryProvider22: Provider<Any> = SwitchingProvider(singletonCImpl, 21)

    /**
     * Id 22 is the highest id that has a branch. Any id above it, or below 0, falls to the else
     * branch and throws AssertionError carrying that id.
     */
    val factoryProvider23: Provider<Any> = SwitchingProvider(singletonCImpl, 22)

    /**
     * Builds a new immutable map on every call by calling get on all 23 providers in turn. Each
     * get returns a fresh anonymous object, so no factory instance is shared between two calls.
     * The expected size of 23 only presizes the builder, and buildOrThrow throws
     * IllegalArgumentException if the same class is put twice. The cast checks only the erased
     * interface, so a field wired to the wrong id would still be accepted here. Example: looking
     * up ChatViewModel::class.java returns the object built by branch 3, whose create(state)
     * returns a ChatViewModel built from the state and thirteen services.
     */
    override fun getViewModelFactories(): ImmutableMap<Class<*>, AssistedViewModelFactory<*, *>> =
        ImmutableMap.builderWithExpectedSize<Class<*>, AssistedViewModelFactory<*, *>>(23)
            .put(com.bravovel.soltetra.birthchart.BirthChartViewModel::class.java, factoryProvider.get() as AssistedViewModelFactory<*, *>)
            .put(com.bravovel.soltetra.NavigationMenuViewModel::class.java, factoryProvider2.get() as AssistedViewModelFactory<*, *>)
            .put(com.bravovel.soltetra.astrologers.AstrologerViewModel::class.java, factoryProvider3.get() as AssistedViewModelFactory<*, *>)
            .put(com.bravovel.soltetra.chat.ChatViewModel::class.java, factoryProvider4.get() as AssistedViewModelFactory<*, *>)
            .put(com.bravovel.soltetra.customer.ProfileViewModel::class.java, factoryProvider5.get() as AssistedViewModelFactory<*, *>)
            .put(com.bravovel.soltetra.customersupport.CustomerSupportViewModel::class.java, factoryProvider6.get() as AssistedViewModelFactory<*, *>)
            .put(com.bravovel.soltetra.discount.DiscountViewModel::class.java, factoryProvider7.get() as AssistedViewModelFactory<*, *>)
            .put(com.bravovel.soltetra.donation.tip.AstrologerTipViewModel::class.java, factoryProvider8.get() as AssistedViewModelFactory<*, *>)
            .put(com.bravovel.soltetra.freecontent.horoscopes.HoroscopeViewModel::class.java, factoryProvider9.get() as AssistedViewModelFactory<*, *>)
            .put(com.bravovel.soltetra.freecontent.qoutes.QuotesViewModel::class.java, factoryProvider10.get() as AssistedViewModelFactory<*, *>)
            .put(com.bravovel.soltetra.freecontent.qoutes.QuotesPreferenceViewModel::class.java, factoryProvider11.get() as AssistedViewModelFactory<*, *>)
            .put(com.bravovel.soltetra.ideas.IdeaWhatToAskViewModel::class.java, factoryProvider12.get() as AssistedViewModelFactory<*, *>)
            .put(com.bravovel.soltetra.ideas.todayrecommended.TodayRecommendedQuestionsViewModel::class.java, factoryProvider13.get() as AssistedViewModelFactory<*, *>)
            .put(com.bravovel.soltetra.preferences.UserPreferencesViewModel::class.java, factoryProvider14.get() as AssistedViewModelFactory<*, *>)
            .put(com.bravovel.soltetra.questionpacks.QuestionPackViewModel::class.java, factoryProvider15.get() as AssistedViewModelFactory<*, *>)
            .put(com.bravovel.soltetra.questionpacks.paywall.PaywallBundleShort1ViewModel::class.java, factoryProvider16.get() as AssistedViewModelFactory<*, *>)
            .put(com.bravovel.soltetra.rectification.RectificationProductViewModel::class.java, factoryProvider17.get() as AssistedViewModelFactory<*, *>)
            .put(com.bravovel.soltetra.rectification.RectificationFormViewModel::class.java, factoryProvider18.get() as AssistedViewModelFactory<*, *>)
            .put(SubscriptionViewModel::class.java, factoryProvider19.get() as AssistedViewModelFactory<*, *>)
            .put(PaywallViewModel::class.java, factoryProvider20.get() as AssistedViewModelFactory<*, *>)
            .put(com.bravovel.soltetra.terms.TermsViewModel::class.java, factoryProvider21.get() as AssistedViewModelFactory<*, *>)
            .put(com.bravovel.soltetra.web2app.RecoverCodeByEmailViewModel::class.java, factoryProvider22.get() as AssistedViewModelFactory<*, *>)
            .put(com.bravovel.soltetra.web2app.RestoreWebViewModel::class.java, factoryProvider23.get() as AssistedViewModelFactory<*, *>)
            .buildOrThrow()

    /** Builds the assisted view model factory registered under [id]. */
    class SwitchingProvider<T : Any>(
        val singletonCImpl: SingletonCImpl,
        val id: Int,
    ) : Provider<T> {
        // The suppression is needed because each branch casts its factory to T, which the compiler
        // cannot verify. Since T is erased, get performs no check at all, and a wrong T would only
        // show up as a ClassCastException where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        override fun get(): T =
            when (id) {
                // Branch 0's factory captures only singletonCImpl. The birth chart service and
                // prefs are fetched from their providers each time create runs, not once when the
                // factory is built.
                0 -> object : AssistedViewModelFactory<BirthChartViewModel, BirthChartState> {
                    // Each call returns a new BirthChartViewModel. As in every branch below, the
                    // initial state is the first constructor argument and the injected services
                    // follow it.
                    override fun create(initialState: BirthChartState): BirthChartViewModel =
                        com.bravovel.soltetra.birthchart.BirthChartViewModel(
                            initialState,
                            singletonCImpl.`provideBirthChartService$birthchart_releaseProvider`.get(),
                            singletonCImpl.`provideBirthChartPrefs$birthchart_releaseProvider`.get(),
                        )
                } as T
                // Branch 1 passes nine services after the state, in the positional order the
                // NavigationMenuViewModel constructor expects. The first comes from the provider
                // ending in Provider2 and is cast to SubscriptionService, so create throws
                // ClassCastException if that provider yields any other type. The provider without
                // that suffix is passed uncast as the sixth argument.
                1 -> object : AssistedViewModelFactory<NavigationMenuViewModel, NavigationMenuState> {
                    // NavigationMenuViewModel and NavigationMenuState are not imported; they
                    // resolve from this file's own package.
                    override fun create(initialState: NavigationMenuState): NavigationMenuViewModel =
                        com.bravovel.soltetra.NavigationMenuViewModel(
                            initialState,
                            singletonCImpl.`provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider2`.get() as SubscriptionService,
                            singletonCImpl.`customerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.`provideHoroscopeService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.`provideRectificationService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.`provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.`provideQuestionPackService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.`provideBirthChartService$birthchart_releaseProvider`.get(),
                            singletonCImpl.provideServiceProvider.get(),
                        )
                } as T
                // Branch 2 needs only the astrologers service beyond the initial state, and reads
                // it from its provider at create time.
                2 -> object : AssistedViewModelFactory<AstrologerViewModel, AstrologersState> {
                    override fun create(initialState: AstrologersState): AstrologerViewModel =
                        com.bravovel.soltetra.astrologers.AstrologerViewModel(
                            initialState,
                            singletonCImpl.`astrologersService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                        )
                } as T
                // Branch 3 has the longest argument list here: thirteen services after the state.
                // The arguments are positional, so the compiler rejects a reordering only where
                // the swapped parameter types differ. Price normalization is the tenth argument,
                // and its provider is read by eight of these factories in total.
                3 -> object : AssistedViewModelFactory<ChatViewModel, ChatState> {
                    override fun create(initialState: ChatState): ChatViewModel =
                        com.bravovel.soltetra.chat.ChatViewModel(
                            initialState,
                            singletonCImpl.chatServiceImplProvider.get(),
                            singletonCImpl.`questionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.provideShowPaywallAppActionProvider.get(),
                            singletonCImpl.provideDonationServiceProvider.get(),
                            singletonCImpl.provideAppEventsTrackerProvider.get(),
                            singletonCImpl.provideServerTimeSynchronizationProvider.get(),
                            singletonCImpl.`customerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.`provideBannerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.providePriceNormalizationProvider.get(),
                            singletonCImpl.providePaywallOpenerProvider.get(),
                            singletonCImpl.`provideCustomerActionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.unreadContentProvider.get(),
                        )
                } as T
                // Branch 4 builds a new PlaceSuggesterImpl inside every create call instead of
                // reading one from a provider, so each ProfileViewModel gets its own suggester.
                // The suggester receives the application taken from the component's
                // applicationContextModule, plus the app state and place-suggest net API
                // providers. Like branch 1, this branch casts the Provider2 quote-service result
                // to SubscriptionService, here as the eighth argument after the state.
                4 -> object : AssistedViewModelFactory<ProfileViewModel, ProfileState> {
                    override fun create(initialState: ProfileState): ProfileViewModel =
                        ProfileViewModel(
                            initialState,
                            singletonCImpl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            PlaceSuggesterImpl(
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                                singletonCImpl.appStateProvider.get(),
                                singletonCImpl.placeSuggestNetApiProvider.get(),
                            ),
                            singletonCImpl.countryLocaleHelperProvider.get(),
                            singletonCImpl.`customerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.statusManagerProvider.get(),
                            singletonCImpl.provideActionServiceProvider.get(),
                            singletonCImpl.providePaywallServiceProvider.get(),
                            singletonCImpl.`provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider2`.get() as SubscriptionService,
                            singletonCImpl.providePriceNormalizationProvider.get(),
                        )
                } as T
                // Branch 5 wires the customer support service together with the support info and
                // email domain suggestion providers. None of these three providers is used by any
                // other branch.
                5 -> object : AssistedViewModelFactory<CustomerSupportViewModel, CustomerSupportState> {
                    override fun create(initialState: CustomerSupportState): CustomerSupportViewModel =
                        com.bravovel.soltetra.customersupport.CustomerSupportViewModel(
                            initialState,
                            singletonCImpl.`customerSupportService$customersupport_releaseProvider`.get(),
                            singletonCImpl.provideCustomerSupportInfoProvider.get(),
                            singletonCImpl.provideEmailDomainSuggestionProvider.get(),
                        )
                } as T
                // Branch 6 passes the per-question service and price normalization. The
                // per-question provider appears in no other branch.
                6 -> object : AssistedViewModelFactory<DiscountViewModel, DiscountState> {
                    override fun create(initialState: DiscountState): DiscountViewModel =
                        com.bravovel.soltetra.discount.DiscountViewModel(
                            initialState,
                            singletonCImpl.`providePerQuestionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.providePriceNormalizationProvider.get(),
                        )
                } as T
                // Branch 7 shares the donation service provider with branch 3, so tip and chat
                // view models read that service from the same provider.
                7 -> object : AssistedViewModelFactory<AstrologerTipViewModel, AstrologerTipState> {
                    override fun create(initialState: AstrologerTipState): AstrologerTipViewModel =
                        com.bravovel.soltetra.donation.tip.AstrologerTipViewModel(
                            initialState,
                            singletonCImpl.provideDonationServiceProvider.get(),
                            singletonCImpl.providePriceNormalizationProvider.get(),
                        )
                } as T
                // Branches 8 and 9 take the network watcher and the sharing-content service in the
                // same positions. They differ only in the content service passed first.
                8 -> object : AssistedViewModelFactory<HoroscopeViewModel, HoroscopeState> {
                    override fun create(initialState: HoroscopeState): HoroscopeViewModel =
                        com.bravovel.soltetra.freecontent.horoscopes.HoroscopeViewModel(
                            initialState,
                            singletonCImpl.`provideHoroscopeService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.networkWatcherProvider.get(),
                            singletonCImpl.`sharingContentService$commoncontent_releaseProvider`.get(),
                        )
                } as T
                // Uses the quote-service provider without the Provider2 suffix and without any
                // cast, unlike branches 1, 4 and 18.
                9 -> object : AssistedViewModelFactory<QuotesViewModel, QuotesState> {
                    override fun create(initialState: QuotesState): QuotesViewModel =
                        com.bravovel.soltetra.freecontent.qoutes.QuotesViewModel(
                            initialState,
                            singletonCImpl.`provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.networkWatcherProvider.get(),
                            singletonCImpl.`sharingContentService$commoncontent_releaseProvider`.get(),
                        )
                } as T
                // Branches 10 and 13 both read userPrefsService. Here it is the only dependency
                // after the state.
                10 -> object : AssistedViewModelFactory<QuotesPreferenceViewModel, QuotesPreferencesState> {
                    override fun create(initialState: QuotesPreferencesState): QuotesPreferenceViewModel =
                        com.bravovel.soltetra.freecontent.qoutes.QuotesPreferenceViewModel(
                            initialState,
                            singletonCImpl.`userPrefsService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                        )
                } as T
                // Branches 11 and 12 each depend only on provideServiceProvider, the same provider
                // that branch 1 passes last to NavigationMenuViewModel.
                11 -> object : AssistedViewModelFactory<IdeaWhatToAskViewModel, IdeaWhatToAskState> {
                    override fun create(initialState: IdeaWhatToAskState): IdeaWhatToAskViewModel =
                        com.bravovel.soltetra.ideas.IdeaWhatToAskViewModel(
                            initialState,
                            singletonCImpl.provideServiceProvider.get(),
                        )
                } as T
                // The today-recommended view model receives the same single provider as branch 11,
                // so both read from one source.
                12 -> object : AssistedViewModelFactory<TodayRecommendedQuestionsViewModel, TodayRecommendedQuestionsState> {
                    override fun create(initialState: TodayRecommendedQuestionsState): TodayRecommendedQuestionsViewModel =
                        com.bravovel.soltetra.ideas.todayrecommended.TodayRecommendedQuestionsViewModel(
                            initialState,
                            singletonCImpl.provideServiceProvider.get(),
                        )
                } as T
                // Branch 13 passes seven services. They include the application coroutine scope,
                // which branch 21 also receives, and the status manager, which branch 4 also uses.
                13 -> object : AssistedViewModelFactory<UserPreferencesViewModel, UserPreferencesState> {
                    override fun create(initialState: UserPreferencesState): UserPreferencesViewModel =
                        UserPreferencesViewModel(
                            initialState,
                            singletonCImpl.`userPrefsService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.`customerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.applicationCoroutineScopeProvider.get(),
                            singletonCImpl.providePromoCodeServiceProvider.get(),
                            singletonCImpl.statusManagerProvider.get(),
                            singletonCImpl.provideActiveSubscriptionServiceProvider.get(),
                        )
                } as T
                // Branch 14 is one of four branches, with 16, 18 and 19, that read the upload
                // purchase error flow provider. It also shares the question pack service with
                // branch 1.
                14 -> object : AssistedViewModelFactory<QuestionPackViewModel, QuestionPackState> {
                    override fun create(initialState: QuestionPackState): QuestionPackViewModel =
                        QuestionPackViewModel(
                            initialState,
                            singletonCImpl.`provideQuestionPackService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.`uploadPurchaseErrorFlow$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.providePriceNormalizationProvider.get(),
                            singletonCImpl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                        )
                } as T
                // Branches 15 and 19 both use price normalization, the paywall service and the
                // secondary paywall opener, but in different orders. Here price normalization
                // comes first; in branch 19 it comes last. Matching each list to its own
                // constructor matters wherever two parameters have the same type.
                15 -> object : AssistedViewModelFactory<PaywallBundleShort1ViewModel, PaywallBundleShort1State> {
                    override fun create(initialState: PaywallBundleShort1State): PaywallBundleShort1ViewModel =
                        com.bravovel.soltetra.questionpacks.paywall.PaywallBundleShort1ViewModel(
                            initialState,
                            singletonCImpl.providePriceNormalizationProvider.get(),
                            singletonCImpl.providePaywallServiceProvider.get(),
                            singletonCImpl.provideSecondaryPaywallOpenerProvider.get(),
                        )
                } as T
                // Branches 16 and 17 both read the rectification service, but only 16 also gets
                // the purchase error flow. The state type here is RectificationState; the map is
                // keyed by view model class, so the state class name does not need to match the
                // view model's name.
                16 -> object : AssistedViewModelFactory<RectificationProductViewModel, RectificationState> {
                    override fun create(initialState: RectificationState): RectificationProductViewModel =
                        com.bravovel.soltetra.rectification.RectificationProductViewModel(
                            initialState,
                            singletonCImpl.`provideRectificationService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.`uploadPurchaseErrorFlow$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                        )
                } as T
                17 -> object : AssistedViewModelFactory<RectificationFormViewModel, RectificationFormState> {
                    override fun create(initialState: RectificationFormState): RectificationFormViewModel =
                        com.bravovel.soltetra.rectification.RectificationFormViewModel(
                            initialState,
                            singletonCImpl.`provideRectificationService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                        )
                } as T
                // Branch 18 is the third place that casts the Provider2 quote-service result to
                // SubscriptionService. It is followed by the purchase error flow and price
                // normalization.
                18 -> object : AssistedViewModelFactory<SubscriptionViewModel, SubscriptionState> {
                    override fun create(initialState: SubscriptionState): SubscriptionViewModel =
                        SubscriptionViewModel(
                            initialState,
                            singletonCImpl.`provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider2`.get() as SubscriptionService,
                            singletonCImpl.`uploadPurchaseErrorFlow$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.providePriceNormalizationProvider.get(),
                        )
                } as T
                // Branch 19 takes the purchase error flow first and price normalization last. Its
                // constructor order therefore differs from branch 15.
                19 -> object : AssistedViewModelFactory<PaywallViewModel, PaywallState> {
                    override fun create(initialState: PaywallState): PaywallViewModel =
                        PaywallViewModel(
                            initialState,
                            singletonCImpl.`uploadPurchaseErrorFlow$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.providePaywallServiceProvider.get(),
                            singletonCImpl.provideSecondaryPaywallOpenerProvider.get(),
                            singletonCImpl.providePriceNormalizationProvider.get(),
                        )
                } as T
                // Branch 20 takes the customer service plus the API repository and device repo
                // providers, neither of which any other branch uses. Its state type is
                // TermsViewState.
                20 -> object : AssistedViewModelFactory<TermsViewModel, TermsViewState> {
                    override fun create(initialState: TermsViewState): TermsViewModel =
                        TermsViewModel(
                            initialState,
                            singletonCImpl.`customerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get(),
                            singletonCImpl.apiRepositoryProvider.get(),
                            singletonCImpl.deviceRepoProvider.get(),
                        )
                } as T
                // Branch 21 receives the web2app service and the application coroutine scope, the
                // same scope provider passed to branch 13.
                21 -> object : AssistedViewModelFactory<RecoverCodeByEmailViewModel, RecoverCodeByEmailState> {
                    override fun create(initialState: RecoverCodeByEmailState): RecoverCodeByEmailViewModel =
                        com.bravovel.soltetra.web2app.RecoverCodeByEmailViewModel(
                            initialState,
                            singletonCImpl.provideWeb2AppServiceProvider.get(),
                            singletonCImpl.applicationCoroutineScopeProvider.get(),
                        )
                } as T
                // Branch 22 takes only the web2app service, shared with branch 21. It is the last
                // valid id; any other value reaches the else branch and throws AssertionError.
                22 -> object : AssistedViewModelFactory<RestoreWebViewModel, RestoreWebState> {
                    override fun create(initialState: RestoreWebState): RestoreWebViewModel =
                        com.bravovel.soltetra.web2app.RestoreWebViewModel(
                            initialState,
                            singletonCImpl.provideWeb2AppServiceProvider.get(),
                        )
                } as T
                else -> throw AssertionError(id)
            }
    }
}
