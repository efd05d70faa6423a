/*
 * Gathers purchase options and shows a paywall, or falls back to the question pack screen when no
 * paywall opens. showPaywall reads the purchase settings from the current app config at call time,
 * then loads subscriptions, bundle products, the single-question product and the paywall config in
 * a coroutine on the app scope. It bundles these into a PaywallContext, stores it on
 * PaywallService, and then asks PaywallOpener to open it on the main thread.
 */
package com.bravovel.soltetra.nextactions

import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionProductService
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.questionpacks.QuestionPackService
import com.bravovel.soltetra.server.ApplicationSettings.PurchaseScheme.PACKAGE
import com.bravovel.soltetra.server.ApplicationSettings.PurchaseScheme.PER_QUESTION_AND_PACKAGE
import com.bravovel.soltetra.server.ApplicationSettings.PurchaseScheme.PER_QUESTION_ONLY
import com.bravovel.soltetra.server.ApplicationSettings.PurchaseSchemeMode
import com.bravovel.soltetra.server.Paywall
import com.bravovel.soltetra.subscriptions.SubscriptionService
import com.bravovel.soltetra.subscriptions.paywall.PaywallContext
import com.bravovel.soltetra.subscriptions.paywall.PaywallService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import mu.KotlinLogging

class ShowPaywallAppActionImpl(
    private val appConfigSource: AppConfigSource,
    private val questionPackService: QuestionPackService,
    private val subscriptionService: SubscriptionService,
    private val appScope: AppScope,
    private val perQuestionProductService: PerQuestionProductService,
    private val navigator: AppScopeNavigator,
    private val paywallService: PaywallService,
    private val paywallOpener: PaywallOpener,
) : ShowPaywallAppAction {
    private val log = KotlinLogging.logger {}

    /**
     * Returns at once; the loading, opening and any fallback navigation happen later inside the
     * launched coroutine.
     */
    override fun showPaywall(
        overridePurchaseSchemeMode: PurchaseSchemeMode?,
        overridePaywallConfig: Paywall?,
        refuseable: Boolean,
    ) {
        log.info { "show paywall mode=$overridePurchaseSchemeMode refuseable=$refuseable" }
        // Config is read once, before launching, so every later step uses settings from the moment
        // of the call, even if the config changes while products load.
        val c = appConfigSource.current
        val purchaseScheme = c.purchaseScheme
        // A null override keeps the configured mode; the secondary mode and the scheme itself are
        // never overridden.
        val purchaseSchemeMode = overridePurchaseSchemeMode ?: c.purchaseSchemeMode
        val purchaseSchemeSecondaryMode = c.purchaseSchemeSecondaryMode

        appScope.launch {
            val primarySubscription = subscriptionService.getPrimarySubscriptions()
            val secondarySubscription = subscriptionService.getSecondarySubscriptions()
            val questionPackProducts = questionPackService.getActualBundleProducts()
            // A supplied paywall config skips the service lookup entirely.
            val paywallConfig = overridePaywallConfig ?: paywallService.getCurrentPaywallConfig()
            val singleQuestionProduct =
                perQuestionProductService.findProduct()

            val context = PaywallContext(
                purchaseScheme = purchaseScheme,
                purchaseSchemeMode = purchaseSchemeMode,
                purchaseSchemeSecondaryMode = purchaseSchemeSecondaryMode,
                primarySubscriptions = primarySubscription,
                secondarySubscriptions = secondarySubscription,
                bundleProducts = questionPackProducts,
                paywallConfig = paywallConfig,
                product = singleQuestionProduct
            )

            // The context is stored before the opener runs, so anything that reads the current
            // context from PaywallService sees this one once the paywall is open.
            paywallService.setNewPaywallContext(context)

            // Opening and navigation run on the main dispatcher because they act on the UI.
            withContext(Dispatchers.Main) {
                val paywallWasOpened = paywallOpener.openPaywall(context)

                // The fallback runs only when the opener reports that it showed nothing.
                if (!paywallWasOpened) {
                    // No paywall could be opened: fall back depending on the purchase scheme
                    when (purchaseScheme) {
                        PER_QUESTION_AND_PACKAGE, PACKAGE -> {
                            log.info { "launch PER_QUESTION_AND_PACKAGE || PACKAGE" }

                            navigator.navigateTo(NavGraphDirections.QuestionPack(true))
                        }

                        // With this scheme a missing paywall leads to no navigation at all.
                        PER_QUESTION_ONLY -> {
                            log.info { "Do nothing on purchaseScheme = PER_QUESTION_ONLY" }
                        }

                        else -> log.info { "there is nothing to show for user" }
                    }
                }
            }
        }
    }

}
