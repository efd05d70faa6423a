package com.bravovel.soltetra.questionpacks

import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.billing.InMemoryPurchaseDao
import com.bravovel.soltetra.billing.play.GooglePlayBillingService
import com.bravovel.soltetra.room.RoomTransactionService
import com.bravovel.soltetra.readpurchase.ReadOffer
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Question packs: the server's packs are listed with the store's prices.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuestionPackServiceTest {
    private val rig = ServiceRig()
    private val readOffers = object : ReadPurchaseOfferService {
        override suspend fun readPurchaseOffer(offerId: Int) = Unit
        override fun observeUnSyncedReadPurchaseOffers(): Flow<List<ReadOffer>> = emptyFlow()
    }
    // the store product is actual before billing starts, as the server purchase sync makes it
    private val purchases = InMemoryPurchaseDao().also { runBlocking { it.setActualProducts(listOf("pack_3")) } }
    private val billing = GooglePlayBillingService(RuntimeEnvironment.getApplication(), purchases, rig.appScope)
    private val service = QuestionPackServiceImpl(
        rig.db.questionPackDao(), RoomTransactionService(rig.db), billing, rig.appScope, readOffers,
    )

    @After
    fun tearDown() = rig.close()

    @Test
    fun thePacksAreListedWithTheirStorePrices() = runBlocking {
        rig.listeners += service
        rig.api.pullChanges()

        val packs = withTimeout(10_000) {
            service.observeActualPriceOptionsProducts(QuestionPackEntity.ProductType.PACKAGE)
                .first { list -> list.isNotEmpty() && list.all { it.price != null } }
        }
        assertEquals(mapOf("pack_3" to "$6.99"), packs.associate { it.storeProductId to it.price })
    }
}
