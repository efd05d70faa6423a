/*
 * Shows each view-based paywall DialogFragment on an activity with its generated Args bundle and
 * checks the views it draws. start() prepares an in-memory DAO whose two products must get
 * formatted prices and a PaywallServiceImpl holding one context. That context has two primary
 * offers and one secondary offer. start() also sets up a state collector and a view model factory
 * whose secondary opener records modes in opened. Tests find views by walking the view tree, act
 * through tap(), which first advances the main looper, and read results from states, opened or
 * drawable resource ids. Both recording lists must be empty when a test starts; stop() cancels
 * appScope.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.android.billingclient.api.BillingTestHook
import com.bravovel.soltetra.NoReadOffers
import com.bravovel.soltetra.R
import com.bravovel.soltetra.ScreenHost
import com.bravovel.soltetra.ScreenTestApp
import com.bravovel.soltetra.assistedFactory
import com.bravovel.soltetra.awaitUntil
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
import dagger.hilt.android.components.FragmentComponent
import java.time.Duration
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Paywalls, the view screens as the navigation graph opens them: each lists the paywall's offers
// (Epoxy rows of its own offer view) with their store prices; contrast 1's offer button buys that offer over
// Play (the stand-in ends unpaid: the loader goes, the paywall stays), contrast 2's rows and contrast 3's
// cards select the offer, closing contrast 3 (a primary) opens the secondary paywall, and the default
// secondary (a Hilt screen) adds the pay-per-question row and, closed, ends the paywall flow as cancelled.
@RunWith(RobolectricTestRunner::class)
// a phone-sized screen, tall enough that each list shows all its offers (a RecyclerView creates only the rows it shows)
@Config(application = ScreenTestApp::class, qualifiers = "h891dp")
class PaywallScreensTest {
    private val dao = InMemoryPurchaseDao()
    private val appScope = AppScope()
    /**
     * Each secondary paywall the view model asks for, recorded as a mode paired with a question
     * id.
     */
    private val opened = CopyOnWriteArrayList<Pair<PurchaseSchemeMode, String?>>()
    private val states = CopyOnWriteArrayList<PaywallFlowState>()
    private lateinit var service: PaywallServiceImpl
    private lateinit var activity: AppCompatActivity

    @Before
    fun start() = runBlocking {
        // View models run on Dispatchers.Default, so each check waits with awaitUntil instead of
        // reading once.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(false, Dispatchers.Default)
        dao.setActualSubs(listOf("sub_week_1", "sub_month_1"))
        val billing = GooglePlayBillingService(RuntimeEnvironment.getApplication(), dao, appScope)
        // Setup fails after 5 s unless both products have a formatted price, which
        // assertShowsPrices later reads from dao.products.
        withTimeout(5_000) { dao.products.first { m -> m.size == 2 && m.values.all { it.formattedPrice != null } } }
        service = PaywallServiceImpl(dao, appScope, NoReadOffers, billing)
        appScope.launch { service.observePaywallFlowState().collect { states += it } }
        // The secondary opener calls this instead of moving to a screen, so closing contrast 3
        // only records a pair.
        val navigator = object : PaywallNavigator {
            override fun navigateToPaywall(purchaseSchemeMode: PurchaseSchemeMode, questionUuid: String?) {
                opened += purchaseSchemeMode to questionUuid
            }
        }
        (RuntimeEnvironment.getApplication() as ScreenTestApp).viewModels = mapOf(
            assistedFactory { state: PaywallState ->
                PaywallViewModel(
                    state, emptyFlow(), service, SecondaryPaywallOpenerImpl(navigator),
                    PriceNormalizationImpl(PriceCalculationImpl(StoreProductPriceInfoProviderImpl(dao), PriceFormatterImpl())),
                )
            },
        )
        // Ordinals 2 and 1 put the monthly offer first in the primary lists. The secondary list
        // holds only a monthly offer marked SECONDARY_OFFER.
        service.setNewPaywallContext(
            PaywallContext(
                questionUuid = "q-1",
                purchaseScheme = PurchaseScheme.SUBSCRIPTION_THEN_SUBSCRIPTION,
                purchaseSchemeMode = PurchaseSchemeMode.CONTRAST_PAYWALL_1,
                purchaseSchemeSecondaryMode = PurchaseSchemeMode.DEFAULT_SECONDARY,
                primarySubscriptions = listOf(offer(1, "sub_week_1", 2), offer(2, "sub_month_1", 1)),
                secondarySubscriptions = listOf(offer(3, "sub_month_1", 1, Product.Purpose.SECONDARY_OFFER)),
            )
        )
        // The screens read this context from the service, so it must be available before any test
        // shows one.
        withTimeout(5_000) { service.observePaywallContext().first { it?.questionUuid == "q-1" } }
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A Material theme, so that the screens' Material views can inflate.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    }

    @After
    fun stop() {
        BillingTestHook.reset()
        appScope.cancel()
    }

    @Test
    fun `contrast 1 lists the offers with prices and an offer's button buys it, ending unpaid`() {
        val screen = show(PaywallPrimaryContrastPaywall1DialogFragment(), PaywallPrimaryContrastPaywall1DialogFragmentArgs("q-1").toBundle())
        // One row per primary offer; awaitViews waits until exactly two exist.
        val rows = awaitViews<PaywallOneOfferView>(screen, 2)
        assertShowsPrices(rows.map { it.findViewById<TextView>(R.id.ipoProductOfferPrice).text.toString() })
        // no discount on these offers: their badge and its value stay hidden
        assertTrue(rows.none { it.findViewById<View>(R.id.ipoDiscountValue).isShown })

        // The second row is the weekly offer, so that is the one bought.
        tap(rows[1].findViewById(R.id.ipoLayoutContainer))
        awaitUntil { states.isNotEmpty() }
        // Only the first emitted state is checked, not the whole list.
        assertEquals(PaywallFlowState.BillingUserCancel(false), states.first())
        // The progress overlay turning GONE shows that loading ended after the unpaid result.
        awaitUntil { screen.requireView().findViewById<View>(R.id.fcpoProgressOverlay).visibility == View.GONE }
        assertTrue(screen.isAdded)
    }

    @Test
    fun `contrast 2 lists the offers with prices and a tap selects one`() {
        val screen = show(PaywallPrimaryContrastPaywall2DialogFragment(), PaywallPrimaryContrastPaywall2DialogFragmentArgs("q-1").toBundle())
        val rows = awaitViews<PaywallTwoOfferView>(screen, 2)
        assertShowsPrices(rows.map { it.findViewById<TextView>(R.id.ip2oProductOfferPrice).text.toString() })
        tap(rows[1].findViewById(R.id.ip2oLayoutContainer))
        // The rows are looked up again in each round, so a row rebound after the tap is read fresh
        // until its border uses the selected shape.
        awaitUntil { awaitViews<PaywallTwoOfferView>(screen, 2)[1].findViewById<View>(R.id.ip2oBorderShapeView).background.let { shadowOf(it).createdFromResId == R.drawable.paywall_2_offer_rounded_shape } }
    }

    @Test
    fun `contrast 3 shows the offers as cards, a tap selects one, and closing opens the secondary paywall`() {
        val screen = show(PaywallPrimaryContrastPaywall3DialogFragment(), PaywallPrimaryContrastPaywall3DialogFragmentArgs("q-1").toBundle())
        val cards = awaitViews<PaywallThreeOfferView>(screen, 2)
        assertShowsPrices(cards.map { it.findViewById<TextView>(R.id.ip3oProductOfferPrice).text.toString() })
        val background = screen.requireView().findViewById<ImageView>(R.id.fp3background)
        // Before any tap the first card is selected, so the background shows the first-selected
        // image.
        assertEquals(R.drawable.paywall_3_background_first_selected, shadowOf(background.drawable).createdFromResId)

        tap(cards[1].findViewById(R.id.ip3oLayoutContainer))
        // Selecting the second card swaps the background to the other-selected image.
        awaitUntil { shadowOf(background.drawable).createdFromResId == R.drawable.paywall_3_background_other_selected }

        tap(screen.requireView().findViewById(R.id.fp3BackButton))
        awaitUntil { opened.isNotEmpty() }
        // Exactly one request: the context's secondary mode with the args' question id.
        assertEquals(listOf(PurchaseSchemeMode.DEFAULT_SECONDARY to "q-1"), opened.toList())
    }

    @Test
    fun `the default secondary lists the secondary offers and the per-question row, and closing it cancels the flow`() {
        // the fragment component: the screen has no injected members; this records the call
        val injected = mutableListOf<PaywallDefaultSecondaryDialogFragment>()
        // A new host activity replaces the one from start(), with a fragment component whose
        // injector records each screen it injects.
        activity = ScreenHost.start(object : FragmentComponent, PaywallDefaultSecondaryDialogFragment_GeneratedInjector {
            override fun injectPaywallDefaultSecondaryDialogFragment(paywallDefaultSecondaryDialogFragment: PaywallDefaultSecondaryDialogFragment) {
                injected += paywallDefaultSecondaryDialogFragment
            }
        })
        // The theme is applied again because this is a different activity from the one start()
        // themed.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val screen = show(PaywallSecondaryDefaultSecondaryDialogFragment(), PaywallSecondaryDefaultSecondaryDialogFragmentArgs("q-1").toBundle())
        // The screen was injected exactly once, and it was this instance.
        assertEquals(listOf(screen), injected)
        // One subscription row, because the secondary list has a single offer.
        val rows = awaitViews<SubscriptionOfferView>(screen, 1)
        assertShowsPrices(rows.map { it.findViewById<TextView>(R.id.productOfferPrice).text.toString() })

        val perQuestion = awaitViews<ProductSecondaryOfferView>(screen, 1).single()
        tap(perQuestion.findViewById(R.id.ipsoLayoutContainer))
        // The row counts as selected once its image is drawn from ic_checkbox.
        awaitUntil { shadowOf(awaitViews<ProductSecondaryOfferView>(screen, 1).single().findViewById<ImageView>(R.id.ipsoImageSelectedByDefault).drawable).createdFromResId == R.drawable.ic_checkbox }

        tap(screen.requireView().findViewById(R.id.fssBackButton))
        awaitUntil { states.isNotEmpty() }
        // Closing the default secondary emits only FinishFlow.Cancelled and opens no other
        // paywall.
        assertEquals(listOf(PaywallFlowState.FinishFlow.Cancelled), states.toList())
        assertTrue(opened.isEmpty())
    }

    /** A tap as a user makes it: the screens' buttons drop taps that come within 600 ms of the clock's start. */
    private fun tap(view: View) {
        // One second of looper time moves past the 600 ms window before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    private fun show(screen: DialogFragment, args: android.os.Bundle): DialogFragment {
        screen.arguments = args
        screen.show(activity.supportFragmentManager, "paywall")
        // Runs the show transaction at once, so requireView() works right after this returns.
        activity.supportFragmentManager.executePendingTransactions()
        return screen
    }

    private inline fun <reified V : View> awaitViews(screen: DialogFragment, count: Int): List<V> {
        var found = emptyList<V>()
        // The view tree is rebuilt every round, and the wait ends only at exactly count views;
        // more or fewer keep it waiting.
        awaitUntil { found = collect(screen.requireView(), V::class.java); found.size == count }
        return found
    }

    /**
     * Depth first, parent before children. A matching view's children are not searched, so views
     * of the same type nested inside it are skipped.
     */
    private fun <V : View> collect(view: View, type: Class<V>): List<V> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** The rows in list order (the monthly offer has the lower ordinal) each show their store price. */
    private fun assertShowsPrices(texts: List<String>) {
        // Expected order is sub_month_1 then sub_week_1; the !! fails the test if a product or its
        // price is missing.
        val prices = listOf("sub_month_1", "sub_week_1").map { dao.products.value[it]!!.formattedPrice!! }
        // zip stops at the shorter list, and each text only needs to contain its price. For
        // example, one text against two prices checks only the monthly price.
        assertTrue("$texts vs $prices", texts.zip(prices).all { (text, price) -> price in text })
    }

    /**
     * Weekly data with no discount (discountValue 0f); callers set the ordinal, which orders the
     * rows, and the purpose.
     */
    private fun offer(id: Int, storeProductId: String, ordinal: Int, purpose: Product.Purpose = Product.Purpose.PRIMARY_OFFER) = SubscriptionEntity(
        id = id, storeProductId = storeProductId, replaceProductIds = emptyList(), serverStatus = LocalVisualStatus.NOT_PURCHASED,
        text = "Plan $id", ordinal = ordinal, active = true, subscriptionPeriod = "P1W", descriptionLine1 = null,
        descriptionLine2 = null, descriptionLine3 = null, selectAstrologer = false, increasedQuestionLength = false,
        discountDescription = null, readDate = null, syncDate = Instant.EPOCH, deleted = false, localStatus = null,
        price = null, selectedByDefault = true, purpose = purpose, subscriptionScreen = true,
        discountValue = 0f, freeTrialPeriod = null, questionsCount = 3, trialAvailable = false,
        basePlanTagsByPriority = emptyList(), offerTagsByPriority = emptyList(), subscriptionPeriodDays = 7,
    )
}
