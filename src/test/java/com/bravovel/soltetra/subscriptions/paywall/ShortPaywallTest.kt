/*
 * Runs the short paywall end to end with a real service and Play billing on an in-memory DAO. A
 * fake read-offer service records the offer ids marked read, and a fake AppScopeNavigator records
 * NavDirections instead of navigating. The test registers a view-model factory on ScreenTestApp,
 * so the screen gets a PaywallViewModel built on this service. It opens the paywall for a SHORT
 * context and resolves the recorded direction through the inflated navigation graph to a dialog
 * destination. It then instantiates and shows that screen on the host activity, and pumps the main
 * looper until an offer is marked read.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import com.android.billingclient.api.BillingTestHook
import com.bravovel.soltetra.R
import com.bravovel.soltetra.ScreenHost
import com.bravovel.soltetra.ScreenTestApp
import com.bravovel.soltetra.assistedFactory
import com.bravovel.soltetra.billing.InMemoryPurchaseDao
import com.bravovel.soltetra.billing.StoreProductPriceInfoProviderImpl
import com.bravovel.soltetra.billing.play.GooglePlayBillingService
import com.bravovel.soltetra.billing.price.PriceCalculationImpl
import com.bravovel.soltetra.billing.price.PriceFormatterImpl
import com.bravovel.soltetra.billing.price.PriceNormalizationImpl
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.nextactions.AppScopeNavigator
import com.bravovel.soltetra.nextactions.PaywallOpenerImpl
import com.bravovel.soltetra.nextactions.PrimaryPaywallNavigatorImpl
import com.bravovel.soltetra.nextactions.SecondaryPaywallNavigatorImpl
import com.bravovel.soltetra.nextactions.SecondaryPaywallOpenerImpl
import com.bravovel.soltetra.readpurchase.ReadOffer
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferService
import com.bravovel.soltetra.server.ApplicationSettings.PurchaseScheme
import com.bravovel.soltetra.server.ApplicationSettings.PurchaseSchemeMode
import com.bravovel.soltetra.server.Product
import com.bravovel.soltetra.subscriptions.LocalVisualStatus
import com.bravovel.soltetra.subscriptions.SubscriptionEntity
import dagger.hilt.android.components.FragmentComponent
import java.time.Duration
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The short paywall family: the server's SHORT scheme mode opens the short paywall's
// destination, whose screen (a Compose bottom sheet) configures the paywall view model for its
// question and shows the offer with the lowest ordinal, which is then marked read.
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class ShortPaywallTest {

    private val dao = InMemoryPurchaseDao()
    private val appScope = AppScope()
    private val read = CopyOnWriteArrayList<Int>()
    /**
     * readPurchaseOffer only records the id; the flow of unsynced read offers is always empty.
     */
    private val readOffers = object : ReadPurchaseOfferService {
        override suspend fun readPurchaseOffer(offerId: Int) { read += offerId }
        override fun observeUnSyncedReadPurchaseOffers(): Flow<List<ReadOffer>> = emptyFlow()
    }
    private val opened = mutableListOf<NavDirections>()
    private val navigator = object : AppScopeNavigator {
        // Fragment actions are ignored; only navigateTo requests are recorded.
        override fun doActionOnFragment(block: Fragment.() -> Unit) = Unit
        override fun navigateTo(navDirections: NavDirections) { opened += navDirections }
    }

    @After
    fun stop() {
        BillingTestHook.reset()
        appScope.cancel()
    }

    @Test
    fun theShortSchemeOpensTheShortSheetWithTheFirstOffer() = runBlocking {
        // Same view-model configuration as the other paywall tests: debug off, work on
        // Dispatchers.Default.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(false, Dispatchers.Default)
        dao.setActualSubs(listOf("sub_week_1", "sub_month_1"))
        val billing = GooglePlayBillingService(RuntimeEnvironment.getApplication(), dao, appScope)
        withTimeout(5_000) { dao.products.first { m -> m.size == 2 && m.values.all { it.formattedPrice != null } } }
        // The screen's injector does nothing, so Hilt sets none of its fields; the view model
        // comes from the factory map set on the application below.
        val host = ScreenHost.start(object : FragmentComponent, PaywallShortScreen_GeneratedInjector {
            override fun injectPaywallShortScreen(paywallShortScreen: PaywallShortScreen) = Unit
        })
        // readOffers is passed in so that the screen marking an offer read lands in the read list.
        val service = PaywallServiceImpl(dao, appScope, readOffers, billing)
        (RuntimeEnvironment.getApplication() as ScreenTestApp).viewModels = mapOf(
            assistedFactory { state: PaywallState ->
                PaywallViewModel(
                    state, emptyFlow(), service, SecondaryPaywallOpenerImpl(PrimaryPaywallNavigatorImpl(navigator)),
                    PriceNormalizationImpl(PriceCalculationImpl(StoreProductPriceInfoProviderImpl(dao), PriceFormatterImpl())),
                )
            },
        )

        // SHORT mode with no secondary offers; the month offer has the lower ordinal.
        val context = PaywallContext(
            questionUuid = "q-1",
            purchaseScheme = PurchaseScheme.SUBSCRIPTION_THEN_SUBSCRIPTION,
            purchaseSchemeMode = PurchaseSchemeMode.SHORT,
            primarySubscriptions = listOf(subscription(1, "sub_week_1", ordinal = 2), subscription(2, "sub_month_1", ordinal = 1)),
        )
        // The context is set before the paywall opens, so the screen's view model can find it for
        // its question.
        service.setNewPaywallContext(context)
        // openPaywall must report success and record exactly one direction, otherwise single()
        // below fails.
        assertTrue(PaywallOpenerImpl(PrimaryPaywallNavigatorImpl(navigator), SecondaryPaywallNavigatorImpl(navigator)).openPaywall(context))
        val directions = opened.single()

        // the destination the graph gives this direction, shown as the dialog navigator shows it
        val provider = NavigatorProvider().apply {
            // NavInflater looks up a navigator by name for each kind of destination in the graph,
            // so every kind used there must be registered or inflation throws.
            addNavigator(NavGraphNavigator(this))
            addNavigator(FragmentNavigator(host, host.supportFragmentManager, android.R.id.content))
            addNavigator(DialogFragmentNavigator(host, host.supportFragmentManager))
        }
        val graph = NavInflater(host, provider).inflate(R.xml.nav_graph)
        // The action is looked up on the graph by the direction's id; the !! and the cast fail the
        // test if it is missing or its destination is not a dialog.
        val destination = graph.findNode(graph.getAction(directions.actionId)!!.destinationId) as DialogFragmentNavigator.Destination
        // Instantiated through the fragment factory by class name.
        val screen = host.supportFragmentManager.fragmentFactory
            .instantiate(host.classLoader, destination.className) as DialogFragment
        assertTrue(screen is PaywallPrimaryShortScreen)
        // The direction's arguments are what the screen configures the view model from; the uuid
        // check below relies on them.
        screen.arguments = directions.arguments
        screen.show(host.supportFragmentManager, "short")

        // Pumps the paused main looper in 20 ms steps for up to 10 s, sleeping between steps so
        // work on Dispatchers.Default can progress.
        val end = System.currentTimeMillis() + 10_000
        while (read.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        // Offer id 2 (sub_month_1, ordinal 1) is the lowest ordinal, so it is the one shown and
        // marked read, exactly once.
        assertEquals(listOf(2), read.toList())
        assertEquals("q-1", withState((screen as PaywallShortScreen).viewModel) { it.uuid })
        // The bottom sheet's dialog is still showing after the offer was read.
        assertTrue(screen.dialog!!.isShowing)
    }

    /**
     * Builds an active, not-purchased weekly primary offer with the given ordinal.
     */
    private fun subscription(id: Int, storeProductId: String, ordinal: Int) = SubscriptionEntity(
        id = id, storeProductId = storeProductId, replaceProductIds = emptyList(), serverStatus = LocalVisualStatus.NOT_PURCHASED,
        text = "Plan $id", ordinal = ordinal, active = true, subscriptionPeriod = "P1W", descriptionLine1 = null,
        descriptionLine2 = null, descriptionLine3 = null, selectAstrologer = false, increasedQuestionLength = false,
        discountDescription = null, readDate = null, syncDate = Instant.EPOCH, deleted = false, localStatus = null,
        price = null, selectedByDefault = true, purpose = Product.Purpose.PRIMARY_OFFER, subscriptionScreen = true,
        discountValue = 0f, freeTrialPeriod = null, questionsCount = 3, trialAvailable = false,
        basePlanTagsByPriority = emptyList(), offerTagsByPriority = emptyList(), subscriptionPeriodDays = 7,
    )
}
