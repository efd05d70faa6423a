/*
 * Builds the bundle short paywall view model on a real PaywallServiceImpl and Play billing, with
 * the packs taken from the question pack service after the rig's changes. Steps run in order:
 * prices for both store products are awaited, the bundle list is polled until filled, the paywall
 * context carrying it is set, and then the view model is configured for question q-1. Flow states
 * are collected from the start into a list, and Continue must add exactly one state.
 */
package com.bravovel.soltetra.questionpacks.paywall

import android.app.Activity
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.NoReadOffers
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.awaitUntil
import com.bravovel.soltetra.billing.InMemoryPurchaseDao
import com.bravovel.soltetra.billing.StoreProductPriceInfoProviderImpl
import com.bravovel.soltetra.billing.play.GooglePlayBillingService
import com.bravovel.soltetra.billing.price.PriceCalculationImpl
import com.bravovel.soltetra.billing.price.PriceFormatterImpl
import com.bravovel.soltetra.billing.price.PriceNormalizationImpl
import com.bravovel.soltetra.nextactions.PaywallNavigator
import com.bravovel.soltetra.nextactions.SecondaryPaywallOpenerImpl
import com.bravovel.soltetra.server.ApplicationSettings.PurchaseScheme
import com.bravovel.soltetra.server.ApplicationSettings.PurchaseSchemeMode
import com.bravovel.soltetra.subscriptions.paywall.PaywallContext
import com.bravovel.soltetra.subscriptions.paywall.PaywallFlowState
import com.bravovel.soltetra.subscriptions.paywall.PaywallServiceImpl
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The bundle paywall: the server's packs, as the paywall context carries them, are
// listed with their per-question store prices, and Continue buys the chosen pack over Play (the
// stand-in ends it unpaid, which reaches the paywall flow as the buyer's cancel).
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BundlePaywallTest {
    private val rig = ServiceRig()
    // the store product is actual before billing starts, as the server purchase sync makes it
    private val purchases = InMemoryPurchaseDao().also { runBlocking { it.setActualProducts(listOf("pack_3", "question_1")) } }
    private val billing = GooglePlayBillingService(RuntimeEnvironment.getApplication(), purchases, rig.appScope)
    private val packs = rig.questionPackService(billing)
    /**
     * The paywall service shares the purchase dao and billing with the pack service and is given
     * NoReadOffers.
     */
    private val paywalls = PaywallServiceImpl(purchases, rig.appScope, NoReadOffers, billing)
    /**
     * Navigation does nothing here; SecondaryPaywallOpenerImpl is built with it.
     */
    private val navigator = object : PaywallNavigator {
        override fun navigateToPaywall(purchaseSchemeMode: PurchaseSchemeMode, questionUuid: String?) = Unit
    }

    @After
    fun tearDown() = rig.close()

    @Test
    fun theBundlePaywallListsThePacksWithPricesAndContinueBuysThePack() = runBlocking {
        // Set before the view model is created.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(false, Dispatchers.Default)
        Robolectric.buildActivity(Activity::class.java).setup()
        // Written by the collector on the app scope and read by the test's coroutine, hence a
        // copy-on-write list.
        val flow = CopyOnWriteArrayList<PaywallFlowState>()
        rig.appScope.launch { paywalls.observePaywallFlowState().collect { flow += it } }
        rig.listeners += packs
        rig.api.pullChanges()
        // Waits until the purchase dao holds formatted prices for both products, since the price
        // chain given to the view model reads prices from this dao.
        withTimeout(10_000) { purchases.products.first { m -> listOf("pack_3", "question_1").all { m[it]?.formattedPrice != null } } }

        // Polled every 20 ms, for up to ten seconds, until the bundle list is filled.
        val bundle = withTimeout(10_000) {
            while (packs.getActualBundleProducts().isEmpty()) delay(20)
            packs.getActualBundleProducts()
        }
        // Set before configure, which is called with this context's question uuid, q-1.
        paywalls.setNewPaywallContext(
            PaywallContext(
                questionUuid = "q-1",
                purchaseScheme = PurchaseScheme.PACKAGE,
                purchaseSchemeMode = PurchaseSchemeMode.BUNDLE_SHORT_1,
                bundleProducts = bundle,
            )
        )
        val viewModel = PaywallBundleShort1ViewModel(
            PaywallBundleShort1State(),
            PriceNormalizationImpl(PriceCalculationImpl(StoreProductPriceInfoProviderImpl(purchases), PriceFormatterImpl())),
            paywalls,
            SecondaryPaywallOpenerImpl(navigator),
        )
        viewModel.configure("q-1", true)
        val listed = withTimeout(10_000) {
            // Polls the state every 10 ms until the products appear.
            while (withState(viewModel) { it.products }.isEmpty()) delay(10)
            withState(viewModel) { it.products }
        }
        // the packs, then the single question, each with its price per question ($6.99 for three)
        assertEquals(listOf("pack_3", "question_1"), listed.map { it.storeProductId })
        assertEquals(listOf("$2.33", "$2.99"), listed.map { it.perQuestionPrice })
        // The first listed product, pack_3, is the one selected at the start.
        assertEquals("pack_3", withState(viewModel) { it.selectedProduct?.storeProductId })
        // the selected pack marks the package footer; the paywall stays the one the screen configured
        awaitUntil { withState(viewModel) { it.isSelectedPackageProduct && it.isPrimary } }

        // Continue starts the purchase of the selected pack over Play billing. Its unpaid end must
        // reach the flow as one BillingUserCancel(true) and nothing else.
        viewModel.onContinuePressed()
        withTimeout(10_000) { while (flow.isEmpty()) delay(10) }
        assertEquals(listOf(PaywallFlowState.BillingUserCancel(true)), flow.toList())
    }
}
