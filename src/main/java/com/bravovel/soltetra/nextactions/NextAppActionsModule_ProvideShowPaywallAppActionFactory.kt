/*
 * Builds a ShowPaywallAppActionImpl, which needs app configuration, question-pack, subscription,
 * per-question product and paywall services, plus the app scope, the navigator and a
 * PaywallOpener. get() resolves nine providers and passes their values, together with the held
 * module, to the companion function. That function then constructs the action from eight of the
 * ten values it receives, keeping their relative order.
 */
package com.bravovel.soltetra.nextactions

import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionProductService
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.questionpacks.QuestionPackService
import com.bravovel.soltetra.subscriptions.SubscriptionService
import com.bravovel.soltetra.subscriptions.paywall.PaywallService

import javax.inject.Provider

/**
 * Every dependency arrives as a Provider, so nothing is resolved when the factory is created; all
 * nine values are fetched only when get() runs.
 */
class NextAppActionsModule_ProvideShowPaywallAppActionFactory(
    private val module: NextAppActionsModule,
    private val appConfigSourceProvider: Provider<AppConfigSource>,
    private val questionPackServiceProvider: Provider<QuestionPackService>,
    private val subscriptionServiceProvider: Provider<SubscriptionService>,
    private val appScopeProvider: Provider<AppScope>,
    private val billingServiceProvider: Provider<BillingService>,
    private val perQuestionProductServiceProvider: Provider<PerQuestionProductService>,
    private val navigatorProvider: Provider<AppScopeNavigator>,
    private val paywallServiceProvider: Provider<PaywallService>,
    private val paywallOpenerProvider: Provider<PaywallOpener>
) : Provider<ShowPaywallAppActionImpl> {
    /**
     * A fresh action is built on each call and every provider is queried each time. Whether the
     * dependencies are shared across actions depends on their own scoping.
     */
    override fun get(): ShowPaywallAppActionImpl =
            provideShowPaywallAppAction(
                    module,
                    appConfigSourceProvider.get(),
                    questionPackServiceProvider.get(),
                    subscriptionServiceProvider.get(),
                    appScopeProvider.get(),
                    billingServiceProvider.get(),
                    perQuestionProductServiceProvider.get(),
                    navigatorProvider.get(),
                    paywallServiceProvider.get(),
                    paywallOpenerProvider.get()
            )

    /**
     * Keeping the construction in the companion function lets it be called directly with
     * already-resolved values, bypassing the providers.
     */
    companion object {
        // Arguments are positional and several share a service-like shape. Keep this list aligned
        // with ShowPaywallAppActionImpl's constructor whenever parameters are added or reordered;
        // the billing service is taken but the action does not use it.
        @JvmStatic
        fun provideShowPaywallAppAction(
            module: NextAppActionsModule,
            appConfigSource: AppConfigSource,
            questionPackService: QuestionPackService,
            subscriptionService: SubscriptionService,
            appScope: AppScope,
            billingService: BillingService,
            perQuestionProductService: PerQuestionProductService,
            navigator: AppScopeNavigator,
            paywallService: PaywallService,
            paywallOpener: PaywallOpener
        ): ShowPaywallAppActionImpl =
                ShowPaywallAppActionImpl(
                        appConfigSource,
                        questionPackService,
                        subscriptionService,
                        appScope,
                        perQuestionProductService,
                        navigator,
                        paywallService,
                        paywallOpener
                )
    }
}
