/*
 * Drives PaywallViewModel over a real PaywallServiceImpl and Play billing service, both backed by
 * an in-memory DAO holding two products. Setup waits for both prices and records the service's
 * flow states. open() installs a context with two primary offers and the given secondary offers.
 * It then builds a fresh view model with the real price-normalization chain, records its one-off
 * effects, configures it as the primary paywall for the question, and waits until it has read from
 * the database. Navigation to a secondary paywall is only recorded by a fake navigator, and since
 * view-model work runs on Dispatchers.Default, every assertion polls with a timeout.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.app.Activity
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import com.android.billingclient.api.BillingTestHook
import com.bravovel.soltetra.NoReadOffers
import com.bravovel.soltetra.billing.InMemoryPurchaseDao
import com.bravovel.soltetra.billing.StoreProductPriceInfoProviderImpl
import com.bravovel.soltetra.billing.play.GooglePlayBillingService
import com.bravovel.soltetra.billing.price.PriceCalculationImpl
import com.bravovel.soltetra.billing.price.PriceFormatterImpl
import com.bravovel.soltetra.billing.price.PriceNormalizationImpl
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.nextactions.PaywallNavigator
import com.bravovel.soltetra.nextactions.SecondaryPaywallOpenerImpl
import com.bravovel.soltetra.server.ApplicationSettings.PurchaseScheme
import com.bravovel.soltetra.server.ApplicationSettings.PurchaseSchemeMode
import com.bravovel.soltetra.server.Product
import com.bravovel.soltetra.subscriptions.LocalVisualStatus
import com.bravovel.soltetra.subscriptions.SubscriptionEntity
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Paywalls through the paywall screens' view model: it lists the paywall's offers with
// their store prices, Continue buys the chosen one over Play (the stand-in ends unpaid, so the
// loader goes and the paywall stays), and closing a primary paywall opens the secondary one only
// when the secondary has offers; otherwise the paywall closes and the flow ends as cancelled.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaywallViewModelTest {
    private val dao = InMemoryPurchaseDao()
    private val appScope = AppScope()
    /**
     * One entry per navigation request, as scheme mode and question uuid, polled from the test
     * thread.
     */
    private val opened = CopyOnWriteArrayList<Pair<PurchaseSchemeMode, String?>>()
    /**
     * Records instead of navigating, so the second test can tell whether the secondary paywall was
     * requested.
     */
    private val navigator = object : PaywallNavigator {
        override fun navigateToPaywall(purchaseSchemeMode: PurchaseSchemeMode, questionUuid: String?) {
            opened += purchaseSchemeMode to questionUuid
        }
    }
    private val states = CopyOnWriteArrayList<PaywallFlowState>()
    private val events = CopyOnWriteArrayList<PaywallOneOffEvent>()
    private lateinit var service: PaywallServiceImpl
    private lateinit var viewModel: PaywallViewModel

    @Before
    fun start() = runBlocking {
        // Debug mode is off and view-model work runs on Dispatchers.Default instead of the main
        // dispatcher.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(false, Dispatchers.Default)
        dao.setActualSubs(listOf("sub_week_1", "sub_month_1"))
        val billing = GooglePlayBillingService(RuntimeEnvironment.getApplication(), dao, appScope)
        // Both products must be present with formatted prices, because the price shown for each
        // listed offer is compared against them.
        withTimeout(5_000) { dao.products.first { m -> m.size == 2 && m.values.all { it.formattedPrice != null } } }
        Robolectric.buildActivity(Activity::class.java).setup()
        service = PaywallServiceImpl(dao, appScope, NoReadOffers, billing)
        appScope.launch { service.observePaywallFlowState().collect { states += it } }
        // Makes runBlocking return Unit, so the JUnit setup method returns void instead of the
        // launched Job.
        Unit
    }

    /**
     * May be called twice in one test; each call replaces the service's context and the viewModel
     * field, while the earlier view model's effect collector keeps running in appScope.
     */
    private fun open(secondaryOffers: List<SubscriptionEntity>) = runBlocking {
        service.setNewPaywallContext(
            PaywallContext(
                questionUuid = "q-1",
                purchaseScheme = PurchaseScheme.SUBSCRIPTION_THEN_SUBSCRIPTION,
                purchaseSchemeMode = PurchaseSchemeMode.CONTRAST_PAYWALL_1,
                purchaseSchemeSecondaryMode = PurchaseSchemeMode.DEFAULT_SECONDARY,
                primarySubscriptions = listOf(subscription(1, "sub_week_1", ordinal = 2), subscription(2, "sub_month_1", ordinal = 1)),
                secondarySubscriptions = secondaryOffers,
            )
        )
        withTimeout(5_000) { service.observePaywallContext().first { it?.questionUuid == "q-1" } }
        viewModel = PaywallViewModel(
            PaywallState(), emptyFlow(), service, SecondaryPaywallOpenerImpl(navigator),
            PriceNormalizationImpl(PriceCalculationImpl(StoreProductPriceInfoProviderImpl(dao), PriceFormatterImpl())),
        )
        // Effects are collected in appScope, so stop() cancels this collector.
        viewModel.effects.collect(appScope) { events += it }
        viewModel.configure(PaywallConfiguration.Primary(questionUuid = "q-1"))
        // Offers are only read once the view model reports that it has loaded them from the
        // database.
        awaitState { it.wasReadFromDb }
        // Same reason as in start(): the function returns Unit instead of the last expression.
        Unit
    }

    @After
    fun stop() {
        BillingTestHook.reset()
        appScope.cancel()
    }

    @Test
    fun `the paywall lists its offers with store prices and Continue buys over Play, ending unpaid`() = runBlocking {
        open(secondaryOffers = emptyList())
        val listed = state().subscriptions
        // Listed by ascending ordinal: month (ordinal 1) comes before week (ordinal 2).
        assertEquals(listOf("sub_month_1", "sub_week_1"), listed.map { it.subscriptionOffer.storeProductId })
        // The displayed price equals the store's formatted price for each product in this setup.
        assertEquals(listed.map { dao.products.value[it.subscriptionOffer.storeProductId]!!.formattedPrice }, listed.map { it.priceToDisplay })
        // Both offers are marked selectedByDefault, and the first listed one, month, is the one
        // selected.
        assertEquals("sub_month_1", state().selectedSubscriptionOffer?.subscriptionOffer?.storeProductId)
        assertTrue(state().activeContinueButton)

        viewModel.selectSubscription(listed.single { it.subscriptionOffer.id == 1 })
        // After selecting id 1 (week), the selection flag moves to the second listed entry.
        awaitState { s -> s.subscriptions.map { it.isSelected } == listOf(false, true) }
        viewModel.continuePressed()
        withTimeout(5_000) { while (states.isEmpty()) delay(10) }
        assertEquals(listOf(PaywallFlowState.BillingUserCancel(false)), states.toList())
        // billingStatus turning false is the loader going away once billing returns.
        awaitState { !it.billingStatus }
        assertNull(state().header)
        // No Close effect, so the paywall stays open after the unpaid purchase.
        assertTrue(events.none { it is Close })
    }

    @Test
    fun `closing the primary opens the secondary paywall only when it has offers`() = runBlocking {
        // One secondary offer with the SECONDARY_OFFER purpose, so the secondary paywall has
        // something to show.
        open(secondaryOffers = listOf(subscription(3, "sub_month_1", ordinal = 1, purpose = Product.Purpose.SECONDARY_OFFER)))
        viewModel.closeButtonPressed()
        withTimeout(5_000) { while (opened.isEmpty()) delay(10) }
        // The navigator got the context's secondary mode together with the question uuid.
        assertEquals(listOf(PurchaseSchemeMode.DEFAULT_SECONDARY to "q-1"), opened.toList())
        // Gives a late Close effect or flow state 200 ms to show up, so the absence checks below
        // mean something.
        delay(200)
        assertTrue(events.none { it is Close })
        assertTrue(states.isEmpty())

        // Reopening without secondary offers gives a new context and view model; opened is cleared
        // afterwards so only navigation caused by this close is counted.
        open(secondaryOffers = emptyList())
        opened.clear()
        viewModel.closeButtonPressed()
        withTimeout(5_000) { while (events.none { it is Close }) delay(10) }
        assertTrue(opened.isEmpty())
        withTimeout(5_000) { while (states.isEmpty()) delay(10) }
        // states was empty before this close, so its first entry comes from this close.
        assertEquals(PaywallFlowState.FinishFlow.Cancelled, states.first())
    }

    /**
     * Reads the view model's current state synchronously.
     */
    private fun state(): PaywallState = withState(viewModel) { it }

    /**
     * Polls the state every 10 ms for up to 5 s and times out otherwise.
     */
    private suspend fun awaitState(predicate: (PaywallState) -> Boolean) {
        withTimeout(5_000) { while (!predicate(state())) delay(10) }
    }

    private fun subscription(id: Int, storeProductId: String, ordinal: Int, purpose: Product.Purpose = Product.Purpose.PRIMARY_OFFER) = SubscriptionEntity(
        id = id, storeProductId = storeProductId, replaceProductIds = emptyList(), serverStatus = LocalVisualStatus.NOT_PURCHASED,
        text = "Plan $id", ordinal = ordinal, active = true, subscriptionPeriod = "P1W", descriptionLine1 = null,
        descriptionLine2 = null, descriptionLine3 = null, selectAstrologer = false, increasedQuestionLength = false,
        discountDescription = null, readDate = null, syncDate = Instant.EPOCH, deleted = false, localStatus = null,
        price = null, selectedByDefault = true, purpose = purpose, subscriptionScreen = true,
        discountValue = 0f, freeTrialPeriod = null, questionsCount = 3, trialAvailable = false,
        basePlanTagsByPriority = emptyList(), offerTagsByPriority = emptyList(), subscriptionPeriodDays = 7,
    )
}
