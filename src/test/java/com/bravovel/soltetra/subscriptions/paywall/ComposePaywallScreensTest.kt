/*
 * Checks Compose paywall screens from the server's modes through to purchase. open() builds a
 * PaywallContext and stores it in PaywallServiceImpl, then lets PaywallOpenerImpl pick
 * NavDirections through a recording navigator. It resolves those directions against the inflated
 * nav graph to a screen class and shows that DialogFragment on a ScreenHost. Assertions read the
 * Compose semantics tree found under the screen's view, and click() invokes a node's click action
 * after advancing the main looper. Purchase results arrive as PaywallFlowState values collected
 * into states on appScope, and onward navigation lands in navigated. Both lists start empty for
 * each test, and open() clears the opener's own entry.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import com.bravovel.soltetra.find
import com.bravovel.soltetra.nextactions.AppScopeNavigator
import com.bravovel.soltetra.nextactions.PaywallOpenerImpl
import com.bravovel.soltetra.nextactions.PrimaryPaywallNavigatorImpl
import com.bravovel.soltetra.nextactions.SecondaryPaywallNavigatorImpl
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Paywalls, the membership and today-tomorrow families: the modes the server picks open
// their screen (the nav graph's destination of the opener's action), the screen draws its texts
// with the chosen offer, Continue starts the purchase over Play (the stand-in ends it unpaid, so
// the paywall stays), and closing a primary screen opens the secondary one, which has offers.
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class ComposePaywallScreensTest {

    /**
     * start() fills this through setActualSubs and waits until billing has put formatted prices on
     * both products.
     */
    private val dao = InMemoryPurchaseDao()
    private val appScope = AppScope()
    /**
     * Every NavDirections passed to the navigator, in call order. A CopyOnWriteArrayList is used
     * because the test thread reads while work on other threads may add.
     */
    private val navigated = CopyOnWriteArrayList<NavDirections>()
    private val navigator = object : AppScopeNavigator {
        // Fragment actions are ignored; only navigation is recorded.
        override fun doActionOnFragment(block: Fragment.() -> Unit) = Unit
        override fun navigateTo(navDirections: NavDirections) { navigated += navDirections }
    }
    /**
     * Flow states in emission order, appended by the collector that start() launches.
     */
    private val states = CopyOnWriteArrayList<PaywallFlowState>()
    private lateinit var service: PaywallServiceImpl
    private lateinit var host: ScreenHost

    @Before
    fun start() = runBlocking {
        // View models run on Dispatchers.Default with debug checks off. Their state changes happen
        // off the main looper, so the test waits for them with awaitUntil.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(false, Dispatchers.Default)
        dao.setActualSubs(listOf("sub_week_1", "sub_month_1"))
        val app = org.robolectric.RuntimeEnvironment.getApplication() as ScreenTestApp
        val billing = GooglePlayBillingService(app, dao, appScope)
        // Blocks setup for up to 5 s until both products carry a formatted price, which the
        // screens' price texts need. withTimeout fails setup instead of letting it hang.
        withTimeout(5_000) { dao.products.first { m -> m.size == 2 && m.values.all { it.formattedPrice != null } } }
        service = PaywallServiceImpl(dao, appScope, NoReadOffers, billing)
        // The collector starts before any test action so no flow state is missed, and it runs
        // until stop() cancels appScope.
        appScope.launch { service.observePaywallFlowState().collect { states += it } }
        // The factory wires the shared service, a secondary opener over the recording navigator,
        // and prices read from the in-memory DAO into each PaywallViewModel.
        app.viewModels = mapOf(
            assistedFactory { state: PaywallState ->
                PaywallViewModel(
                    state, emptyFlow(), service, SecondaryPaywallOpenerImpl(SecondaryPaywallNavigatorImpl(navigator)),
                    PriceNormalizationImpl(PriceCalculationImpl(StoreProductPriceInfoProviderImpl(dao), PriceFormatterImpl())),
                )
            },
        )
        // the screens' Hilt injectors set no members
        host = ScreenHost.start(object : FragmentComponent,
            BasePaywallMemberShipScreen_GeneratedInjector, PaywallTodayTomorrow1WithTrialScreen_GeneratedInjector {
            override fun injectBasePaywallMemberShipScreen(basePaywallMemberShipScreen: BasePaywallMemberShipScreen) = Unit
            override fun injectPaywallTodayTomorrow1WithTrialScreen(paywallTodayTomorrow1WithTrialScreen: PaywallTodayTomorrow1WithTrialScreen) = Unit
        })
    }

    @After
    fun stop() {
        BillingTestHook.reset()
        // Cancelling appScope stops the state collector and anything else launched on it, so
        // nothing carries into the next test.
        appScope.cancel()
    }

    @Test
    fun `a membership mode opens its screen, which shows the offer and buys it on Continue, ending unpaid`() {
        // One primary subscription with MEMBERSHIP_1 as the primary mode, so the primary screen
        // opens rather than the secondary.
        val screen = open(
            PurchaseSchemeMode.MEMBERSHIP_1, PurchaseSchemeMode.MEMBERSHIP_2,
            primary = listOf(subscription(1, "sub_month_1", Product.Purpose.PRIMARY_OFFER)),
        )
        // An exact class comparison, not a subtype check.
        assertEquals(PaywallPrimaryMemberShip1Screen::class.java, screen::class.java)

        // the chosen offer reaches the screen's state after its first frames (until then its count shows 0)
        awaitNode(screen) { it.text() == host.getString(R.string.paywall_membership_today_bullet_1, 3) }
        // The root is taken only once Continue exists with a click action, so texts() below reads
        // a tree that already holds the button.
        val root = awaitNode(screen) { it.text() == host.getString(R.string.continue_button) && it.clickable() }
        val texts = root.texts()
        assertTrue(texts.toString(), host.getString(R.string.paywall_membership_title) in texts)
        // The 3 comes from the subscription's questionsCount, set in subscription().
        assertTrue(texts.toString(), host.getString(R.string.paywall_membership_today_bullet_1, 3) in texts)
        // the today section stands in the one column right of the step icons, with the later sections
        val today = root.find { it.text() == host.getString(R.string.paywall_membership_today) }!!
        // Equal x positions mean the today and tomorrow headings start at the same left edge.
        assertEquals(root.find { it.text() == host.getString(R.string.paywall_membership_tomorrow) }!!.positionInRoot.x, today.positionInRoot.x)

        click(screen) { it.text() == host.getString(R.string.continue_button) && it.clickable() }
        awaitUntil { states.isNotEmpty() }
        // Exactly one state is expected: BillingUserCancel(false), with nothing emitted before or
        // after it.
        assertEquals(listOf(PaywallFlowState.BillingUserCancel(false)), states.toList())
        // The screen is still attached and nothing navigated, so an unpaid end neither closes nor
        // replaces the paywall.
        assertTrue(screen.isAdded)
        assertTrue(navigated.isEmpty())
    }

    @Test
    fun `closing a today-tomorrow primary screen opens the secondary screen of its mode`() {
        // A primary and a secondary subscription, so closing the primary has secondary offers to
        // show.
        val screen = open(
            PurchaseSchemeMode.TODAY_TOMORROW_1_WITH_TRIAL, PurchaseSchemeMode.TODAY_TOMORROW,
            primary = listOf(subscription(1, "sub_week_1", Product.Purpose.PRIMARY_OFFER)),
            secondary = listOf(subscription(2, "sub_month_1", Product.Purpose.SECONDARY_OFFER)),
        )
        assertEquals(PaywallPrimaryTodayTomorrow1WithTrialScreen::class.java, screen::class.java)
        val root = awaitNode(screen) { it.text() == host.getString(R.string.paywall_1_trial_continue_button) }
        assertTrue(root.texts().toString(), host.getString(R.string.paywall_today_tomorrow_header) in root.texts())
        // each section's texts wrap right of the icons, within the screen's width
        assertTrue(root.all().none { it.text() != null && it.positionInRoot.x + it.size.width > root.size.width })

        // The close button shows after the primary configuration's delay, above everything else.
        click(screen) { it.clickable() && it.text() == null && it.boundsInRoot.top < it.root().boundsInRoot.height / 4 }
        awaitUntil { navigated.isNotEmpty() }
        // The single navigation resolves in the nav graph to the secondary today-tomorrow screen,
        // which matches the secondary mode TODAY_TOMORROW.
        assertEquals(PaywallSecondaryTodayTomorrowScreen::class.java.name, destinationOf(navigated.single()))
        // Closing a primary screen emits no flow state.
        assertTrue(states.isEmpty())
    }

    /** Sets the paywall context the app builds, opens the paywall its modes pick and shows that destination's screen. */
    private fun open(
        mode: PurchaseSchemeMode,
        secondaryMode: PurchaseSchemeMode,
        primary: List<SubscriptionEntity>,
        secondary: List<SubscriptionEntity> = emptyList(),
    ): DialogFragment = runBlocking {
        // Every context uses question q-1 and SUBSCRIPTION_THEN_SUBSCRIPTION; callers choose only
        // the modes and the offers.
        val context = PaywallContext(
            questionUuid = "q-1",
            purchaseScheme = PurchaseScheme.SUBSCRIPTION_THEN_SUBSCRIPTION,
            purchaseSchemeMode = mode,
            purchaseSchemeSecondaryMode = secondaryMode,
            primarySubscriptions = primary,
            secondarySubscriptions = secondary,
        )
        service.setNewPaywallContext(context)
        // Waits until the service exposes this context, so the screen's view model finds it when
        // it starts.
        withTimeout(5_000) { service.observePaywallContext().first { it?.questionUuid == "q-1" } }
        // openPaywall returns true when it navigated; single() on the next line then requires
        // exactly one recorded direction.
        assertTrue(PaywallOpenerImpl(PrimaryPaywallNavigatorImpl(navigator), SecondaryPaywallNavigatorImpl(navigator)).openPaywall(context))
        val directions = navigated.single()
        // Cleared so that the tests' own navigated checks see only navigation caused by the
        // screen.
        navigated.clear()
        // Creates the fragment by class name through the host's factory and gives it the action's
        // arguments as its bundle.
        val screen = host.supportFragmentManager.fragmentFactory
            .instantiate(host.classLoader, destinationOf(directions)) as DialogFragment
        screen.arguments = directions.arguments
        // No pending transactions are executed here; awaitNode waits until the view and its
        // semantics appear.
        screen.show(host.supportFragmentManager, "paywall")
        screen
    }

    /**
     * Resolves directions to a class name without a NavController. The provider registers graph,
     * fragment and dialog navigators so NavInflater can parse nav_graph, then the action's
     * destination id is looked up. The cast fails for any destination that is not a dialog.
     */
    private fun destinationOf(directions: NavDirections): String {
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(FragmentNavigator(host, host.supportFragmentManager, android.R.id.content))
            addNavigator(DialogFragmentNavigator(host, host.supportFragmentManager))
        }
        val graph = NavInflater(host, provider).inflate(R.xml.nav_graph)
        // The !! fails the test when the action id is not in the graph.
        val action = graph.getAction(directions.actionId)!!
        return (graph.findNode(action.destinationId) as DialogFragmentNavigator.Destination).className
    }

    /** The screen's merged semantics tree, once a node matches. */
    private fun awaitNode(screen: DialogFragment, match: (SemanticsNode) -> Boolean): SemanticsNode {
        var root: SemanticsNode? = null
        awaitUntil {
            // The Compose root is the first child of the screen's ViewGroup. Until the view
            // exists, each safe cast yields null, root stays null and the wait goes on.
            root = ((screen.view as? ViewGroup)?.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.rootSemanticsNode
            root?.find(match) != null
        }
        // root is non-null here, because awaitUntil returns only after a match was found under it.
        return root!!
    }

    private fun click(screen: DialogFragment, match: (SemanticsNode) -> Boolean) {
        // find runs again on the returned root to get the matching node itself, not the root.
        val node = awaitNode(screen, match).find(match)!!
        // Taps closer than the debounce time after the clock's start are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Invokes the click action directly instead of sending a touch event; idle() then runs
        // whatever the click posted.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Pre-order list: the node itself first, then each child's subtree in turn.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    private fun SemanticsNode.texts(): List<String> = all().mapNotNull { it.text() }
    /**
     * Joins all text parts of a node; the result is null when the node has no Text property.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }
    private fun SemanticsNode.clickable() = config.getOrNull(SemanticsActions.OnClick) != null
    private fun SemanticsNode.root(): SemanticsNode = parent?.root() ?: this

    /**
     * Fixed weekly data with questionsCount 3 and selectedByDefault true; callers set only id,
     * product and purpose.
     */
    private fun subscription(id: Int, storeProductId: String, purpose: Product.Purpose) = SubscriptionEntity(
        id = id, storeProductId = storeProductId, replaceProductIds = emptyList(), serverStatus = LocalVisualStatus.NOT_PURCHASED,
        text = "Plan $id", ordinal = id, active = true, subscriptionPeriod = "P1W", descriptionLine1 = null,
        descriptionLine2 = null, descriptionLine3 = null, selectAstrologer = false, increasedQuestionLength = false,
        discountDescription = null, readDate = null, syncDate = Instant.EPOCH, deleted = false, localStatus = null,
        price = null, selectedByDefault = true, purpose = purpose, subscriptionScreen = true,
        discountValue = 0f, freeTrialPeriod = null, questionsCount = 3, trialAvailable = false,
        basePlanTagsByPriority = emptyList(), offerTagsByPriority = emptyList(), subscriptionPeriodDays = 7,
    )
}
