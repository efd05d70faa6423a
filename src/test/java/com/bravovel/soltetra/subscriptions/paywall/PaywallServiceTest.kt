/*
 * Exercises PaywallServiceImpl against a real GooglePlayBillingService, with both sharing one
 * in-memory purchase DAO under Robolectric. Setup waits for store prices, builds the service, and
 * records every emitted flow state into a shared list. It then installs a paywall context holding
 * one weekly offer and blocks until the service's internal shared flows have the expected
 * subscriber counts. Each test drives the service by buying an offer id or by signalling open and
 * close, then polls the recorded list for the expected states. The billing hook is reset and the
 * app scope cancelled after each test, which stops the collectors launched in it.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.app.Activity
import com.android.billingclient.api.BillingTestHook
import com.bravovel.soltetra.NoReadOffers
import com.bravovel.soltetra.billing.InMemoryPurchaseDao
import com.bravovel.soltetra.billing.play.GooglePlayBillingService
import com.bravovel.soltetra.awaitUntil
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.ApplicationSettings.PurchaseScheme
import com.bravovel.soltetra.server.ApplicationSettings.PurchaseSchemeMode
import com.bravovel.soltetra.server.Product
import com.bravovel.soltetra.subscriptions.LocalVisualStatus
import com.bravovel.soltetra.subscriptions.SubscriptionEntity
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Paywalls: Continue buys the paywall's subscription over Play (the stand-in ends unpaid,
// so the flow state is the user's cancel); an offer not in the paywall fails and, bought on the
// chat screen, ends the flow; a single paywall closed with no purchase cancels the flow, which
// the chat and the profile wait for.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaywallServiceTest {
    /**
     * Passed to both the billing service and the paywall service, so the products billing loads
     * are the ones the paywall reads.
     */
    private val dao = InMemoryPurchaseDao()
    private val appScope = AppScope()
    private lateinit var service: PaywallServiceImpl
    /**
     * Appended by the collector coroutine while the test thread polls it and snapshots it with
     * toList, hence a copy-on-write list.
     */
    private val states = CopyOnWriteArrayList<PaywallFlowState>()

    @Before
    fun start() = runBlocking {
        dao.setActualSubs(listOf("sub_week_1"))
        val billing = GooglePlayBillingService(RuntimeEnvironment.getApplication(), dao, appScope)
        // Product details load asynchronously; waiting until every product has a formatted price
        // means each test starts from loaded prices.
        withTimeout(5_000) { dao.products.first { m -> m.values.all { it.formattedPrice != null } } }
        // A created, started and resumed Activity exists under Robolectric before any purchase is
        // attempted.
        Robolectric.buildActivity(Activity::class.java).setup()
        service = PaywallServiceImpl(dao, appScope, NoReadOffers, billing)
        // Started before the context is set, so no later state is missed; this collector is one of
        // the two flow-state subscribers awaited below.
        appScope.launch { service.observePaywallFlowState().collect { states += it } }
        service.setNewPaywallContext(
            PaywallContext(
                questionUuid = "q-1",
                purchaseScheme = PurchaseScheme.SUBSCRIPTION_THEN_SUBSCRIPTION,
                purchaseSchemeMode = PurchaseSchemeMode.CONTRAST_PAYWALL_1,
                primarySubscriptions = listOf(subscription(1, "sub_week_1")),
            )
        )
        // The new context is awaited through the observable flow before the subscriber counts are
        // checked.
        withTimeout(5_000) { service.observePaywallContext().first { it?.questionUuid == "q-1" } }
        // the context's collectors hear the paywall's opens and closes; the flow state has the service's and ours
        awaitUntil {
            // Waiting for these counts keeps the tests from emitting before the collectors are
            // listening.
            subscribers("paywallOpenedFlow") == 1 && subscribers("paywallClosedFlow") == 2 &&
                service.observePaywallFlowState().subscriptionCount.value == 2
        }
    }

    /**
     * Reads a private field by its exact name through reflection and casts it to
     * MutableSharedFlow; renaming the field makes getDeclaredField throw.
     */
    private fun subscribers(flow: String) = PaywallServiceImpl::class.java.getDeclaredField(flow)
        .apply { isAccessible = true }.get(service).let { (it as MutableSharedFlow<*>).subscriptionCount.value }

    @After
    fun stop() {
        BillingTestHook.reset()
        appScope.cancel()
    }

    @Test
    fun `Continue buys the subscription over Play, which ends unpaid as the user's cancel`() = runBlocking {
        // Offer id 1 is the paywall's only subscription, so the call returns no failure and the
        // outcome arrives later as a flow state.
        assertNull(service.buySubscription(1, false))
        // Polls every 10 ms and gives up with a timeout after 5 s.
        withTimeout(5_000) { while (states.isEmpty()) delay(10) }
        assertEquals(listOf(PaywallFlowState.BillingUserCancel(false)), states.toList())
    }

    @Test
    fun `an offer the paywall does not hold fails and, bought on the chat screen, ends the flow`() = runBlocking {
        // Offer id 7 is not among the paywall's subscriptions, so the failure comes back directly
        // from the call.
        val fail = service.buySubscription(7, true)
        assertTrue(fail is PaywallFlowState.BillingFail.UnknownBillingFailure)
        withTimeout(5_000) { while (states.size < 2) delay(10) }
        // The returned failure is emitted first, then FinishFlow.Fail wrapping that same object;
        // fail is non-null here after the check above.
        assertEquals(listOf(fail, PaywallFlowState.FinishFlow.Fail(fail!!)), states.toList())
    }

    @Test
    fun `the only paywall closed with no purchase cancels the flow`() = runBlocking {
        // Snapshot of the app scope's current child jobs, including the long-running collectors
        // from setup, so the coroutine started by paywallOpened can be told apart.
        val running = appScope.coroutineContext.job.children.toSet()
        service.paywallOpened()
        // the open is sent from a coroutine of its own: once that ends, the context's collectors have it
        withTimeout(5_000) { (appScope.coroutineContext.job.children.toSet() - running).forEach { it.join() } }
        // Opening a paywall by itself emits no flow state.
        assertTrue(states.isEmpty())
        // The context has no secondary offers, so closing this paywall ends the flow as Cancelled.
        service.paywallClosed()
        withTimeout(5_000) { while (states.isEmpty()) delay(10) }
        assertEquals(listOf(PaywallFlowState.FinishFlow.Cancelled), states.toList())
    }

    /**
     * Builds an active, not-purchased weekly primary offer whose ordinal equals its id.
     */
    private fun subscription(id: Int, storeProductId: String) = SubscriptionEntity(
        id = id, storeProductId = storeProductId, replaceProductIds = emptyList(), serverStatus = LocalVisualStatus.NOT_PURCHASED,
        text = "Plan $id", ordinal = id, active = true, subscriptionPeriod = "P1W", descriptionLine1 = null,
        descriptionLine2 = null, descriptionLine3 = null, selectAstrologer = false, increasedQuestionLength = false,
        discountDescription = null, readDate = null, syncDate = Instant.EPOCH, deleted = false, localStatus = null,
        price = null, selectedByDefault = true, purpose = Product.Purpose.PRIMARY_OFFER, subscriptionScreen = true,
        discountValue = 0f, freeTrialPeriod = null, questionsCount = 3, trialAvailable = false,
        basePlanTagsByPriority = emptyList(), offerTagsByPriority = emptyList(), subscriptionPeriodDays = 7,
    )
}
