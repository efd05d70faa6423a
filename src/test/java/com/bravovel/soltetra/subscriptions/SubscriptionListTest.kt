/*
 * Drives the subscription list end to end on Robolectric. A shared ServiceRig supplies the
 * database, API, app scope and change listeners, and the test wires the billing, read-offer,
 * subscription and price services into one SubscriptionViewModel. Server changes are pulled first
 * so rows exist, then the view model's state is polled through await, which advances the main
 * looper in steps. The steps must run in order: prices, then purchase, then the read-offer job.
 * Each later step reuses the row found first and the states recorded since the start.
 */
package com.bravovel.soltetra.subscriptions

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import com.android.billingclient.api.BillingTestHook
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.analytics.AppEventsTracker
import com.bravovel.soltetra.billing.ServerPurchaseSynchronization
import com.bravovel.soltetra.billing.StoreProductPriceInfoProviderImpl
import com.bravovel.soltetra.billing.play.GooglePlayBillingService
import com.bravovel.soltetra.billing.price.PriceCalculationImpl
import com.bravovel.soltetra.billing.price.PriceFormatter
import com.bravovel.soltetra.billing.price.PriceNormalizationImpl
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferServiceImpl
import com.bravovel.soltetra.visualstatus.VisualStatusManagerImpl
import java.time.Duration
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The subscriptions list: the server's offers reach the list with the store's price; buying one ends
// unpaid (the Play Billing stand-in), which ends the progress and leaves no header; an offer seen for 5 s
// is marked read and sent by PUT purchase/readOffer.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionListTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own rig, and
     * tearDown closes it.
     */
    private val rig = ServiceRig()

    @After
    fun tearDown() {
        // Runs after every test, whether it passed or failed, so the next test sees the hook from
        // its start.
        BillingTestHook.reset()
        rig.close()
    }

    /** Runs the main looper (where the view model works) in steps of [step] until [value] gives an answer. */
    private fun <T : Any> await(step: Duration = Duration.ofMillis(50), value: () -> T?): T {
        // Ten seconds of wall-clock time bound the loop, separate from the looper clock that
        // idleFor advances. For example, 50 ms steps plus 20 ms sleeps allow at most about 140
        // rounds.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            // A non-null answer ends the wait at once; null means another step follows.
            value()?.let { return it }
            // This is checked after the value is read, so a value that appears in the last round
            // still wins over the timeout.
            check(System.currentTimeMillis() < end) { "timed out" }
            // The real sleep gives work on other threads time to run before the next looper step.
            Thread.sleep(20)
        }
    }

    @Test
    fun `offers show with store prices, buying ends unpaid, an offer seen for 5 s is marked read`() {
        // Debug mode is off, so Mavericks skips its debug-only state checks.
        Mavericks.initialize(debugMode = false)
        val billing = GooglePlayBillingService(rig.app, rig.db.purchaseDao(), rig.appScope)
        val readOffers = ReadPurchaseOfferServiceImpl(rig.db.readPurchaseOfferDao(), rig.api)
        val service = SubscriptionServiceImpl(rig.db.subscriptionDao(), billing, readOffers, rig.appScope)
        val purchases = ServerPurchaseSynchronization(
            rig.db.purchaseDao(), rig.api, VisualStatusManagerImpl<AstrologerVisualStatus>(rig.appScope), AppEventsTracker(emptyMap()),
        )
        // Both listeners are added before pullChanges below; otherwise the pulled server changes
        // would reach neither of them.
        rig.listeners += listOf(service, purchases)
        runBlocking { rig.api.pullChanges() }
        // Fixed US formatting makes the expected text exact whatever the machine's locale: 4.99f
        // gives "$4.99".
        val formatter = object : PriceFormatter {
            override fun format(price: Float): String = String.format(Locale.US, "$%.2f", price)
        }
        val prices = PriceNormalizationImpl(PriceCalculationImpl(StoreProductPriceInfoProviderImpl(rig.db.purchaseDao()), formatter))
        val viewModel = SubscriptionViewModel(SubscriptionState(), service, emptyFlow(), prices)
        val states = CopyOnWriteArrayList<SubscriptionState>()
        // Records every emitted state, so later checks can see a billingStatus of true that the
        // current state no longer shows.
        viewModel.stateFlow.onEach { states += it }.launchIn(rig.appScope)

        // Waits for the first row that has a display price, which needs both the subscriptions and
        // the store price data.
        val row = await { withState(viewModel) { s -> s.subscriptions.firstOrNull { it.priceToDisplay != null } } }
        assertEquals("sub_week_1", row.storeProductId)
        assertEquals("$4.99", row.priceToDisplay)
        assertTrue(withState(viewModel) { it.wasReadFromDB })

        Robolectric.buildActivity(Activity::class.java).setup()
        viewModel.buySubscription(row.id)
        // The wait ends when the recorded states show that the progress was on at some point and
        // the latest state has it off again. Checking only the last state could pass before the
        // purchase had even begun.
        await { states.takeIf { s -> s.any { it.billingStatus } && !s.last().billingStatus } }
        assertNull(withState(viewModel) { it.header })
        // An unpaid end leaves no unsent purchase in the database to send to the server.
        assertTrue(runBlocking { rig.db.purchaseDao().observeUnsentPurchases().first() }.isEmpty())

        // runBlocking calls are needed because the read-offer work must be running on the rig
        // before the row is reported visible.
        rig.runJob(readOffers)
        viewModel.onVisible(row.id)
        // 4.5 s of looper time is still under the 5 s threshold, so the row must not yet count as
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_500))
        // Two offers are unread before the 5 s pass; marking one leaves 1.
        assertEquals(2, runBlocking { service.observeUnreadCount().first() })
        // Further looper steps carry the row past 5 s, after which the count drops to 1.
        await { runBlocking { service.observeUnreadCount().first() }.takeIf { it == 1 } }
        val sent = runBlocking { rig.awaitReceived("PUT", "purchase/readOffer") }.single().body
        // The body only needs to contain the row's id; the failure message shows the whole body.
        assertTrue(sent, sent.contains("${row.id}"))
    }
}
