package com.bravovel.soltetra.nextactions

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.bravovel.soltetra.AppConfig
import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.RectificationMode
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.answering
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionProductService
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.questionpacks.QuestionPack
import com.bravovel.soltetra.questionpacks.QuestionPackService
import com.bravovel.soltetra.server.AdNetworkPurchaseLogMode
import com.bravovel.soltetra.server.ApplicationSettings
import com.bravovel.soltetra.server.ApplicationSettings.PurchaseScheme
import com.bravovel.soltetra.server.ApplicationSettings.PurchaseSchemeMode
import com.bravovel.soltetra.server.Paywall
import com.bravovel.soltetra.subscriptions.SubscriptionOffer
import com.bravovel.soltetra.subscriptions.SubscriptionService
import com.bravovel.soltetra.subscriptions.paywall.PaywallContext
import com.bravovel.soltetra.subscriptions.paywall.PaywallService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Job 8 (next actions): the server's SHOW_PAYWALL action (from the stand-in backend) reaches the handler, which builds the
// paywall context and opens the paywall that PaywallOpenerImpl picks (primary, secondary, or the
// question-pack fallback) through the primary and secondary navigators.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShowPaywallActionTest {


    private val navigated = mutableListOf<NavDirections>()
    private val navigator = object : AppScopeNavigator {
        override fun doActionOnFragment(block: Fragment.() -> Unit) = Unit
        override fun navigateTo(navDirections: NavDirections) { navigated += navDirections }
    }
    private var context: PaywallContext? = null

    private fun config(scheme: PurchaseScheme?, mode: PurchaseSchemeMode, secondary: PurchaseSchemeMode?) = AppConfig(
        false, false, 0, null, null, 0, false, false, 500, 0, 0, RectificationMode.DISABLE, false, 0,
        ApplicationSettings.BirthChartMode.NOT_AVAILABLE, false, false, false,
        ApplicationSettings.RateRequestMode.CUSTOM_IMPLEMENTATION, null, scheme, mode, secondary, false, false, null,
        false, AdNetworkPurchaseLogMode.NONE, AdNetworkPurchaseLogMode.NONE, AdNetworkPurchaseLogMode.NONE,
        false, false, null,
    )

    private val rig = ServiceRig()

    @After
    fun tearDown() = rig.close()

    /**
     * Builds the service, the handler and the show-paywall action as the component joins them; the stand-in
     * backend sends the SHOW_PAYWALL [action] in the changes the app pulls.
     */
    private fun serverSends(
        action: String,
        config: AppConfig,
        bundles: List<QuestionPack> = emptyList(),
        primary: List<SubscriptionOffer> = emptyList(),
        secondary: List<SubscriptionOffer> = emptyList(),
        postpone: Boolean = false,
    ): NextAppActionServiceImpl {
        val appScope = AppScope()
        val show = ShowPaywallAppActionImpl(
            answering<AppConfigSource>("getCurrent" to config),
            answering<QuestionPackService>("getActualBundleProducts" to bundles),
            answering<SubscriptionService>("getPrimarySubscriptions" to primary, "getSecondarySubscriptions" to secondary),
            appScope,
            answering<PerQuestionProductService>("findProduct" to null),
            navigator,
            answering<PaywallService>("getCurrentPaywallConfig" to Paywall(), "setNewPaywallContext" to Unit)
                .let { real ->
                    object : PaywallService by real {
                        override fun setNewPaywallContext(paywallContext: PaywallContext) { context = paywallContext }
                    }
                },
            PaywallOpenerImpl(PrimaryPaywallNavigatorImpl(navigator), SecondaryPaywallNavigatorImpl(navigator)),
        )
        val service = NextAppActionServiceImpl(appScope)
        NextAppActionHandlerImpl(appScope, service, show)
        Thread.sleep(200) // the handler starts collecting on the app scope
        if (postpone) service.postponeNextAction()
        rig.listeners.clear()
        rig.listeners += service
        rig.backend.setNextAction("SHOW_PAYWALL", action)
        runBlocking { rig.api.pullChanges() }
        return service
    }

    private fun awaitNavigation(): NavDirections? {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            navigated.firstOrNull()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private val bundle = answering<QuestionPack>()
    private val offer = answering<SubscriptionOffer>()

    @Test
    fun showPaywallOpensThePrimaryPaywallOfTheMode() {
        serverSends(
            """{"id":1,"purchaseSchemeMode":"BUNDLE_SHORT_1"}""",
            config(PurchaseScheme.PACKAGE, PurchaseSchemeMode.CONTRAST_PAYWALL_1, null),
            bundles = listOf(bundle),
        )
        assertEquals(NavGraphDirections.paywallPrimaryBundleShort1(null), awaitNavigation())
        assertEquals(listOf(bundle), context?.bundleProducts)
    }

    @Test
    fun withoutPrimaryOffersTheSecondaryPaywallOpensAndWithoutAnyThePackScreen() {
        serverSends(
            """{"id":2}""",
            config(PurchaseScheme.SUBSCRIPTION_THEN_SUBSCRIPTION, PurchaseSchemeMode.MEMBERSHIP_1, PurchaseSchemeMode.CONTRAST_PAYWALL_2),
            secondary = listOf(offer),
        )
        assertEquals(NavGraphDirections.paywallSecondaryContrastPaywall2(null), awaitNavigation())

        navigated.clear()
        serverSends(
            """{"id":3}""",
            config(PurchaseScheme.PACKAGE, PurchaseSchemeMode.BUNDLE_SHORT_1, null),
        )
        assertEquals(NavGraphDirections.QuestionPack(true), awaitNavigation())
    }

    @Test
    fun aPostponedActionWaitsUntilItIsProceeded() {
        val service = serverSends(
            """{"id":4,"purchaseSchemeMode":"TODAY_TOMORROW"}""",
            config(PurchaseScheme.SUBSCRIPTION_THEN_SUBSCRIPTION, PurchaseSchemeMode.CONTRAST_PAYWALL_1, null),
            primary = listOf(offer),
            postpone = true,
        )
        assertNull(awaitNavigation())
        service.proceedPostponedAction()
        // The primary navigator drops the question uuid for this mode.
        assertEquals(NavGraphDirections.paywallPrimaryTodayTomorrow(null), awaitNavigation())
    }
}
