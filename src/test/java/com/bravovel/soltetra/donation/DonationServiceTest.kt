package com.bravovel.soltetra.donation

import android.app.Activity
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.billing.BillingBuyResult
import com.bravovel.soltetra.billing.InMemoryPurchaseDao
import com.bravovel.soltetra.billing.play.GooglePlayBillingService
import com.bravovel.soltetra.room.RoomTransactionService
import com.bravovel.soltetra.server.SoltetraTimeSynchronizationUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Tips and donations: the server's tip product is offered with its store price and buying
// it goes through BillingService; the Play stand-in ends it unpaid, so the tip stays not purchased.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DonationServiceTest {
    private val rig = ServiceRig()
    // the store product is actual before billing starts, as the server purchase sync makes it
    private val purchases = InMemoryPurchaseDao().also { runBlocking { it.setActualProducts(listOf("tip_1")) } }
    private val billing = GooglePlayBillingService(RuntimeEnvironment.getApplication(), purchases, rig.appScope)
    private val service = DonationServiceImpl(
        rig.db.donationDao(), RoomTransactionService(rig.db), billing, rig.appScope,
        SoltetraTimeSynchronizationUtil(), rig.api,
    )

    @After
    fun tearDown() = rig.close()

    @Test
    fun aTipIsOfferedWithItsPriceAndItsPurchaseEndsUnpaid() = runBlocking {
        Robolectric.buildActivity(Activity::class.java).setup()
        rig.listeners += service
        rig.api.pullChanges()

        val tip = withTimeout(10_000) { service.observeTips().first { tips -> tips.any { it.price != null } } }.single()
        assertEquals("tip_1", tip.storeProductId)
        assertEquals("$0.99", tip.price)

        val result = service.buyDonation(tip.id)
        assertTrue("$result", result is BillingBuyResult.UserCanceled)
        assertTrue(rig.db.donationDao().findAllProducts().none { it.status == DonationEntity.Status.PURCHASED })
    }
}
