/*
 * Tests GooglePlayBillingService under Robolectric against an InMemoryPurchaseDao seeded with one
 * subscription and one in-app product. startService builds the service on that DAO and the test's
 * AppScope, then waits until the store details are written before any assertion runs.
 * BillingTestHook decides whether a purchase is paid. The hook is reset and the scope cancelled
 * after each test.
 */
package com.bravovel.soltetra.billing.play

import android.app.Activity
import com.android.billingclient.api.BillingTestHook
import com.bravovel.soltetra.billing.BillingBuyResult
import com.bravovel.soltetra.billing.InMemoryPurchaseDao
import com.bravovel.soltetra.billing.PurchaseState
import com.bravovel.soltetra.billing.StoreProductPriceInfoProviderImpl
import com.bravovel.soltetra.core.AppScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GooglePlayBillingServiceTest {
    /**
     * JUnit makes a new instance for each test, so each test gets an empty DAO that the service
     * and the assertions share.
     */
    private val dao = InMemoryPurchaseDao()
    /**
     * The service's coroutines run here; cancelling it in reset stops them from running into the
     * next test.
     */
    private val appScope = AppScope()

    @Before
    fun products() = runBlocking {
        dao.setActualSubs(listOf("sub_week_1"))
        // The stored tags "week" and "intro" are what the first test expects the saved offer id,
        // "week-intro", to be picked by.
        dao.updateSubscriptionInfo("sub_week_1", listOf("week"), listOf("intro"), true, 7, 3)
        dao.setActualProducts(listOf("question_1"))
    }

    @After
    fun reset() {
        // Clears a paying buyer set by one test so the next starts unpaid again.
        BillingTestHook.reset()
        appScope.cancel()
    }

    private fun startService(): GooglePlayBillingService = runBlocking {
        val service = GooglePlayBillingService(RuntimeEnvironment.getApplication(), dao, appScope)
        // The store details arrive asynchronously, so wait up to 5 s until every product in the
        // DAO's map has a formatted price.
        withTimeout(5_000) { dao.products.first { m -> m.values.all { it.formattedPrice != null } } }
        Robolectric.buildActivity(Activity::class.java).setup()
        service
    }

    @Test
    fun `store details are saved with the offer picked by the stored tags`() = runBlocking {
        startService()
        val week = dao.findProductById("sub_week_1")!!
        assertEquals("week-intro", week.offerId)
        assertEquals("$4.99", week.formattedPrice)
        // 1_990_000 micros is 1.99, the same amount the trial price below reads as "$1.99".
        assertEquals(1_990_000L, week.minPriceAmountMicros)
        val prices = StoreProductPriceInfoProviderImpl(dao)
        assertEquals("$1.99", prices.findProductFormattedTrialPriceById("sub_week_1"))
        assertEquals(2.99f, prices.findProductPriceById("question_1")!!, 0.001f)
    }

    @Test
    fun `a purchase ends unpaid and nothing is saved`() = runBlocking {
        val service = startService()
        // With no paying buyer, both kinds of purchase come back UserCanceled. No purchase is
        // stored, and the in-progress flag is cleared again.
        assertEquals(BillingBuyResult.UserCanceled, service.buySubscription("sub_week_1", listOf("trial")))
        assertEquals(BillingBuyResult.UserCanceled, service.buyInApp("question_1"))
        assertTrue(dao.storedPurchases().isEmpty())
        assertTrue(!service.isBillingFlowInProgress())
    }

    @Test
    fun `a purchase that test code makes paid is saved as purchased and unsent`() = runBlocking {
        val service = startService()
        BillingTestHook.setBuyerPays(true)
        assertEquals(BillingBuyResult.Success, service.buyInApp("question_1"))
        // The paid purchase reaches observeLocalPurchases after buyInApp returns, so wait up to 5
        // s for a non-empty list.
        val unsent = withTimeout(5_000) { service.observeLocalPurchases().first { it.isNotEmpty() } }
        assertEquals(listOf("question_1"), unsent.single().storeProductIds)
        assertEquals(PurchaseState.PURCHASED, unsent.single().state)
    }
}
