/*
 * Joins the tip screen and the chat over one DonationServiceImpl, backed by the rig's database and
 * API and by GooglePlayBillingService on an in-memory purchase dao. The tip view model waits for
 * the pulled tip to get its store price, then turns the selection into a Close effect with the tip
 * id. That id is passed to ChatViewModel.buyDonation. The chat's donation service is a wrapper
 * that records each purchase result. The chat's one-off events are collected to check that the
 * unpaid purchase produces none of the billing error events.
 */
package com.bravovel.soltetra.donation.tip

import android.app.Activity
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.UnreadContentService
import com.bravovel.soltetra.analytics.EventsTracker
import com.bravovel.soltetra.answering
import com.bravovel.soltetra.appcustomeraction.CustomerActionService
import com.bravovel.soltetra.banner.BannerService
import com.bravovel.soltetra.billing.BillingBuyResult
import com.bravovel.soltetra.billing.InMemoryPurchaseDao
import com.bravovel.soltetra.billing.StoreProductPriceInfoProviderImpl
import com.bravovel.soltetra.billing.play.GooglePlayBillingService
import com.bravovel.soltetra.billing.price.PriceCalculationImpl
import com.bravovel.soltetra.billing.price.PriceFormatterImpl
import com.bravovel.soltetra.billing.price.PriceNormalizationImpl
import com.bravovel.soltetra.chat.BillingNotAvailable
import com.bravovel.soltetra.chat.ChatOneOffEvent
import com.bravovel.soltetra.chat.ChatService
import com.bravovel.soltetra.chat.ChatState
import com.bravovel.soltetra.chat.ChatViewModel
import com.bravovel.soltetra.chat.ItemAlreadyOwned
import com.bravovel.soltetra.chat.PendingPurchaseInProgress
import com.bravovel.soltetra.chat.UnknownBillingFailure
import com.bravovel.soltetra.customer.CustomerProfileService
import com.bravovel.soltetra.donation.DonationEntity
import com.bravovel.soltetra.donation.DonationService
import com.bravovel.soltetra.donation.DonationServiceImpl
import com.bravovel.soltetra.nextactions.PaywallOpener
import com.bravovel.soltetra.nextactions.ShowPaywallAppAction
import com.bravovel.soltetra.question.QuestionService
import com.bravovel.soltetra.room.RoomTransactionService
import com.bravovel.soltetra.server.SoltetraTimeSynchronizationUtil
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.emptyFlow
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

// Tips: the tip screen lists the server's tips with their store prices and hands the
// chosen one to the chat, which buys it through BillingService; the Play stand-in ends the purchase
// unpaid (the buyer closed the sheet), so the tip stays unbought and the chat shows no billing error.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AstrologerTipTest {
    private val rig = ServiceRig()
    // the store product is actual before billing starts, as the server purchase sync makes it
    private val purchases = InMemoryPurchaseDao().also { runBlocking { it.setActualProducts(listOf("tip_1")) } }
    private val billing = GooglePlayBillingService(RuntimeEnvironment.getApplication(), purchases, rig.appScope)
    /**
     * The same service feeds the tip screen directly and the chat through the wrapper below.
     */
    private val donations = DonationServiceImpl(
        rig.db.donationDao(), RoomTransactionService(rig.db), billing, rig.appScope,
        SoltetraTimeSynchronizationUtil(), rig.api,
    )
    /**
     * Results of every purchase the chat starts, written from coroutines on other threads.
     */
    private val bought = CopyOnWriteArrayList<BillingBuyResult>()
    /**
     * Delegates every member to donations except buyDonation, which also records its result.
     */
    private val chatDonations = object : DonationService by donations {
        override suspend fun buyDonation(id: Int) = donations.buyDonation(id).also { bought += it }
    }
    /**
     * Formats the store prices that the tip screen shows.
     */
    private val prices = PriceNormalizationImpl(PriceCalculationImpl(StoreProductPriceInfoProviderImpl(purchases), PriceFormatterImpl()))

    @After
    fun tearDown() = rig.close()

    @Test
    fun theChosenTipIsBoughtThroughBillingAndEndsUnpaid() = runBlocking {
        // Mavericks view models run on Dispatchers.Default here.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(false, Dispatchers.Default)
        Robolectric.buildActivity(Activity::class.java).setup()
        // Registered before pullChanges, so the pulled tips reach the donation service.
        rig.listeners += donations
        rig.api.pullChanges()

        val tipScreen = AstrologerTipViewModel(AstrologerTipState(), donations, prices)
        val closed = CopyOnWriteArrayList<AstrologerTipOneOffEffects>()
        // Collected on the rig's scope, from another thread, hence the copy-on-write list.
        tipScreen.effects.collect(rig.appScope) { closed += it }
        val tips = withTimeout(10_000) {
            // Polls every 10 ms until some tip has a price; the whole wait is bounded at 10 s.
            while (withState(tipScreen) { s -> s.tips.none { it.priceToDisplay != null } }) delay(10)
            withState(tipScreen) { it.tips }
        }
        assertEquals(listOf("tip_1" to "$0.99"), tips.map { it.donation.storeProductId to it.priceToDisplay })

        // Selection, then continuePressed; the wait below expects a single Close effect with this
        // tip's id.
        tipScreen.selectTip(tips.single().donation)
        tipScreen.continuePressed()
        withTimeout(5_000) { while (closed.isEmpty()) delay(10) }
        // The cast fails the test if the only effect is not Close.
        val tipId = (closed.single() as Close).tipId
        assertEquals(tips.single().donation.id, tipId)

        // the chat takes the screen's result and buys the tip (ChatFragment: getAstrologerTipResult)
        val chat = ChatViewModel(
            ChatState(),
            answering<ChatService>(
                "observeActualMessages" to emptyFlow<Any>(), "observeProfileHasAnyFilledField" to emptyFlow<Any>(),
                "observeProfileWasCompleted" to emptyFlow<Any>(), "observeProfileWasDeleted" to emptyFlow<Any>(),
            ),
            answering<QuestionService>(
                "observePreAskErrors" to emptyFlow<Any>(), "observePaywallBillingErrors" to emptyFlow<Any>(),
                "observePaywallPurchased" to emptyFlow<Any>(),
            ),
            answering<AppConfigSource>("appConfigFlow" to emptyFlow<Any>()),
            answering<ShowPaywallAppAction>(),
            chatDonations,
            answering<EventsTracker>(),
            SoltetraTimeSynchronizationUtil(),
            answering<CustomerProfileService>(),
            answering<BannerService>("observeBanners" to emptyFlow<Any>()),
            prices,
            answering<PaywallOpener>(),
            answering<CustomerActionService>(),
            answering<UnreadContentService>("observeUnreadCount" to emptyFlow<Any>()),
        )
        // Every one-off event the chat emits, collected on the rig's scope.
        val shown = CopyOnWriteArrayList<ChatOneOffEvent>()
        chat.oneOffEvents.collect(rig.appScope) { shown += it }
        chat.buyDonation(tipId, null)
        // Waits up to 10 s until the wrapper has seen the purchase result.
        withTimeout(10_000) { while (bought.isEmpty()) delay(10) }

        assertEquals(listOf(BillingBuyResult.UserCanceled), bought.toList())
        // The unpaid purchase leaves no donation marked PURCHASED.
        assertTrue(rig.db.donationDao().findAllProducts().none { it.status == DonationEntity.Status.PURCHASED })
        // Gives late one-off events 300 ms to arrive before checking that none of them is a
        // billing error.
        delay(300)
        val billingErrors = listOf(BillingNotAvailable, PendingPurchaseInProgress, ItemAlreadyOwned, UnknownBillingFailure)
        assertTrue("$shown", shown.none { it in billingErrors })
    }
}
