/*
 * Registers the question pack service with the rig, pulls the changes and waits until the
 * service's PACKAGE options carry store prices from Play billing over an in-memory purchase dao.
 */
package com.bravovel.soltetra.questionpacks

import com.bravovel.soltetra.NoReadOffers
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.billing.InMemoryPurchaseDao
import com.bravovel.soltetra.billing.play.GooglePlayBillingService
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
    // the store product is actual before billing starts, as the server purchase sync makes it
    private val purchases = InMemoryPurchaseDao().also { runBlocking { it.setActualProducts(listOf("pack_3")) } }
    private val billing = GooglePlayBillingService(RuntimeEnvironment.getApplication(), purchases, rig.appScope)
    private val service = rig.questionPackService(billing)

    @After
    fun tearDown() = rig.close()

    @Test
    fun thePacksAreListedWithTheirStorePrices() = runBlocking {
        // Registered before the pull so the changes reach the service.
        rig.listeners += service
        rig.api.pullChanges()

        // The wait takes the first list that is not empty and has a price set on every option,
        // within ten seconds, so a list emitted before the prices arrive is skipped.
        val packs = withTimeout(10_000) {
            service.observeActualPriceOptionsProducts(QuestionPackEntity.ProductType.PACKAGE)
                .first { list -> list.isNotEmpty() && list.all { it.price != null } }
        }
        assertEquals(mapOf("pack_3" to "$6.99"), packs.associate { it.storeProductId to it.price })
    }
}
