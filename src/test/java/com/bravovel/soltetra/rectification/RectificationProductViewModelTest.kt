/*
 * Builds RectificationProductViewModel on a RectificationServiceImpl whose billing is the Play
 * service over the rig's purchase dao. The purchase synchronization and the service both listen to
 * the rig's changes, which bring the rectification_1 product. The test waits for the product's
 * price, then records billingStatus from before the buy, to see the progress turn on and off.
 */
package com.bravovel.soltetra.rectification

import android.app.Activity
import android.app.Application
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.bravovel.soltetra.AppConfigServiceImpl
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.analytics.AppEventsTracker
import com.bravovel.soltetra.billing.ServerPurchaseSynchronization
import com.bravovel.soltetra.billing.play.GooglePlayBillingService
import com.bravovel.soltetra.room.RoomTransactionService
import com.bravovel.soltetra.visualstatus.VisualStatusManagerImpl
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The rectification products screen as RectificationProductFragment drives it: the product of the
 * changes with the store's price, and a buy through BillingService, which ends unpaid: the progress
 * ends, no error shows and the product stays unbought.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RectificationProductViewModelTest {

    private val rig = ServiceRig()
    /**
     * One status manager shared by the service and the purchase synchronization.
     */
    private val statusManager = VisualStatusManagerImpl<AstrologerVisualStatus>(rig.appScope)
    private val service = RectificationServiceImpl(
        rig.db.rectificationDao(), RoomTransactionService(rig.db),
        GooglePlayBillingService(RuntimeEnvironment.getApplication(), rig.db.purchaseDao(), rig.appScope),
        rig.api, AppConfigServiceImpl(), statusManager, rig.appScope,
    )

    @Before
    fun setUp() {
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(false, Dispatchers.Default)
    }

    @After
    fun tearDown() = rig.close()

    @Test
    fun productsAreListedWithTheirPricesAndABuyEndsUnpaid() = runBlocking {
        // the billing learns the actual store products from the changes, as the rectification service does
        rig.listeners += ServerPurchaseSynchronization(rig.db.purchaseDao(), rig.api, statusManager, AppEventsTracker(emptyMap()))
        // Both listeners are in place before pullChanges, so the same changes reach the
        // synchronization and the service.
        rig.listeners += service
        rig.api.pullChanges()
        val vm = RectificationProductViewModel(RectificationState(), service, emptyFlow())

        // The product can appear before its price, so the wait is for a single product whose price
        // is set.
        val shown = withTimeout(10_000) { vm.stateFlow.first { it.rectificationProduct.singleOrNull()?.price != null } }
        val product = shown.rectificationProduct.single()
        assertEquals("rectification_1", product.storeProductId)
        assertEquals("\$19.99", product.price)

        // An activity is set up before the buy starts.
        Robolectric.buildActivity(Activity::class.java).setup()
        // subscribed before the buy, so the progress shown meanwhile is seen too
        val progress = async(start = CoroutineStart.UNDISPATCHED) {
            // distinctUntilChanged drops repeats, so the three values are the starting false, true
            // while buying and false when the buy ends.
            vm.stateFlow.map { it.billingStatus }.distinctUntilChanged().take(3).toList()
        }
        vm.buyRectification(product.id)
        assertEquals(listOf(false, true, false), withTimeout(10_000) { progress.await() })
        // After the unpaid end, the header stays null.
        assertNull(vm.stateFlow.first().header)
        // The product is read back from the dao; a null result from getByIdAsync would also pass,
        // since null is not PURCHASED.
        assertNotEquals(RectificationProductEntity.Status.PURCHASED, rig.db.rectificationDao().getByIdAsync(product.id)?.status)
    }
}
