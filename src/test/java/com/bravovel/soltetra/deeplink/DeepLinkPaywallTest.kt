/*
 * Drives the deep link through the app's real navigation graph and a DeepLinkPaywallDialogFragment
 * shown on a test host, with its members injected by a hand-written component. The injected
 * paywall service records each paywall context the fragment sets. A navigator records each
 * NavDirections that the paywall opener produces, and open() waits for the first one. The test
 * compares the direction and the recorded context for a link that names a purchase scheme mode and
 * for a link that names none, where the configured modes apply.
 */
package com.bravovel.soltetra.deeplink

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.bravovel.soltetra.AppConfig
import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.R
import com.bravovel.soltetra.RectificationMode
import com.bravovel.soltetra.ScreenHost
import com.bravovel.soltetra.ScreenTestApp
import com.bravovel.soltetra.answering
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionProductService
import com.bravovel.soltetra.nextactions.AppScopeNavigator
import com.bravovel.soltetra.nextactions.PaywallOpenerImpl
import com.bravovel.soltetra.nextactions.PrimaryPaywallNavigatorImpl
import com.bravovel.soltetra.nextactions.SecondaryPaywallNavigatorImpl
import com.bravovel.soltetra.questionpacks.QuestionPackService
import com.bravovel.soltetra.server.AdNetworkPurchaseLogMode
import com.bravovel.soltetra.server.ApplicationSettings
import com.bravovel.soltetra.server.ApplicationSettings.PurchaseSchemeMode
import com.bravovel.soltetra.server.Paywall
import com.bravovel.soltetra.subscriptions.SubscriptionOffer
import com.bravovel.soltetra.subscriptions.SubscriptionService
import com.bravovel.soltetra.subscriptions.paywall.PaywallContext
import com.bravovel.soltetra.subscriptions.paywall.PaywallService
import dagger.hilt.android.components.FragmentComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The /PAYWALL deep link: the link's arguments reach DeepLinkPaywallDialogFragment, which builds the
// paywall context (the link's modes over the configured ones) and opens the paywall that the modes pick.
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class DeepLinkPaywallTest {

    /**
     * Filled by the recording navigator; open() clears it before each link, so the first entry
     * belongs to that link.
     */
    private val navigated = mutableListOf<NavDirections>()
    /**
     * Every context passed to setNewPaywallContext, appended in order; the test reads the last
     * one.
     */
    private val contexts = mutableListOf<PaywallContext>()
    /**
     * One offer instance is used in both subscription lists, so the context's primarySubscriptions
     * can be compared with listOf(offer).
     */
    private val offer = answering<SubscriptionOffer>()

    /** Injects the fragment's members as the fragment component does, with the paywall opener of the app. */
    private val component = object : FragmentComponent, DeepLinkPaywallDialogFragment_GeneratedInjector {
        // Runs when the fragment injects itself. It sets every field the fragment uses and pairs
        // the app's own PaywallOpenerImpl with a navigator that only records.
        override fun injectDeepLinkPaywallDialogFragment(deepLinkPaywallDialogFragment: DeepLinkPaywallDialogFragment) {
            val navigator = object : AppScopeNavigator {
                // Actions on a fragment are ignored; only navigation is recorded.
                override fun doActionOnFragment(block: Fragment.() -> Unit) = Unit
                override fun navigateTo(navDirections: NavDirections) { navigated += navDirections }
            }
            deepLinkPaywallDialogFragment.appConfigSource = answering<AppConfigSource>("getCurrent" to config)
            // Every PaywallService member is delegated to the stub except setNewPaywallContext,
            // whose argument is captured instead.
            deepLinkPaywallDialogFragment.paywallService = answering<PaywallService>("getCurrentPaywallConfig" to Paywall())
                .let { real ->
                    object : PaywallService by real {
                        override fun setNewPaywallContext(paywallContext: PaywallContext) { contexts += paywallContext }
                    }
                }
            deepLinkPaywallDialogFragment.paywallOpener =
                PaywallOpenerImpl(PrimaryPaywallNavigatorImpl(navigator), SecondaryPaywallNavigatorImpl(navigator))
            deepLinkPaywallDialogFragment.questionPackService = answering<QuestionPackService>("getActualBundleProducts" to emptyList<Any>())
            deepLinkPaywallDialogFragment.subscriptionService = answering<SubscriptionService>(
                "getPrimarySubscriptions" to listOf(offer), "getSecondarySubscriptions" to listOf(offer),
            )
            // findProduct yields null, so the fragment sees no per-question product.
            deepLinkPaywallDialogFragment.perQuestionProductService = answering<PerQuestionProductService>("findProduct" to null)
        }
    }

    /**
     * A positional configuration. Its two PurchaseSchemeMode values, MEMBERSHIP_1 and then
     * CONTRAST_PAYWALL_3, are what a link without a mode falls back to, as the last assertions
     * expect.
     */
    private val config = AppConfig(
        false, false, 0, null, null, 0, false, false, 500, 0, 0, RectificationMode.DISABLE, false, 0,
        ApplicationSettings.BirthChartMode.NOT_AVAILABLE, false, false, false,
        ApplicationSettings.RateRequestMode.CUSTOM_IMPLEMENTATION, null,
        ApplicationSettings.PurchaseScheme.SUBSCRIPTION_THEN_SUBSCRIPTION, PurchaseSchemeMode.MEMBERSHIP_1,
        PurchaseSchemeMode.CONTRAST_PAYWALL_3, false, false, null, false, AdNetworkPurchaseLogMode.NONE,
        AdNetworkPurchaseLogMode.NONE, AdNetworkPurchaseLogMode.NONE, false, false, null,
    )

    /** Opens the link as the navigation graph matches it, and waits for the paywall it opens. */
    private fun open(host: ScreenHost, link: String): NavDirections {
        // The graph, fragment and dialog navigators are registered so NavInflater can inflate
        // destinations of those kinds.
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(FragmentNavigator(host, host.supportFragmentManager, android.R.id.content))
            addNavigator(DialogFragmentNavigator(host, host.supportFragmentManager))
        }
        // The link is matched the way navigation matches it; !! fails the test if the graph has no
        // deep link for the URI.
        val match = NavInflater(host, provider).inflate(R.xml.nav_graph)
            .matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse(link)).build())!!
        assertEquals(R.id.deepLinkPaywall, match.destination.id)
        navigated.clear()
        // Query parameters arrive as matchingArgs; when there are none, an empty Bundle is used so
        // the arguments are never null.
        DeepLinkPaywallDialogFragment().apply { arguments = match.matchingArgs ?: Bundle() }
            .show(host.supportFragmentManager, link)
        // Up to 100 rounds: idle the main looper to run posted work, then sleep 20 ms for work off
        // the main thread, about two seconds of sleeping in all. The return leaves open() with the
        // first recorded direction.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            navigated.firstOrNull()?.let { return it }
            Thread.sleep(20)
        }
        error("no paywall opened for $link")
    }

    @Test
    fun `the PAYWALL link opens the paywall of its mode, or of the configured modes without one`() {
        val host = ScreenHost.start(component)

        assertEquals(
            NavGraphDirections.paywallPrimaryContrastPaywall2(null),
            open(host, "https://links.example/PAYWALL?purchaseSchemeMode=CONTRAST_PAYWALL_2"),
        )
        // The link's mode replaces the configured primary mode, and the secondary mode is null
        // rather than the configured CONTRAST_PAYWALL_3.
        assertEquals(PurchaseSchemeMode.CONTRAST_PAYWALL_2, contexts.last().purchaseSchemeMode)
        assertNull(contexts.last().purchaseSchemeSecondaryMode)
        assertEquals(listOf(offer), contexts.last().primarySubscriptions)

        // Without a mode, the configured MEMBERSHIP_1 decides the direction and the configured
        // secondary mode is kept.
        assertEquals(NavGraphDirections.paywallPrimaryMembership1(null), open(host, "https://links.example/PAYWALL"))
        assertEquals(PurchaseSchemeMode.CONTRAST_PAYWALL_3, contexts.last().purchaseSchemeSecondaryMode)
    }
}
