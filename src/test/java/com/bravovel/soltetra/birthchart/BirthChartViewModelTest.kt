/*
 * Drives BirthChartViewModel and BirthChartFragment on a ServiceRig's database and API, with the
 * birth chart service and prefs that BirthChartModule provides. The first test seeds one reading
 * and sets mode and status in the prefs. It then follows the view model's state as the reading is
 * liked and unliked. The second test registers a factory for the view model in ScreenTestApp and
 * hosts the fragment in ScreenHost. Its NavHostController uses a navigator made only of plain
 * destinations, which is enough to check where the chart button leads for each status.
 */
package com.bravovel.soltetra.birthchart

import android.view.View
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.bravovel.soltetra.R
import com.bravovel.soltetra.ScreenHost
import com.bravovel.soltetra.ScreenTestApp
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.assistedFactory
import com.bravovel.soltetra.awaitUntil
import com.bravovel.soltetra.server.ApplicationSettings.BirthChartMode
import com.bravovel.soltetra.server.BirthChartData.ChartStatus
import com.bravovel.soltetra.server.BirthChartDetail
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/**
 * The birth chart screen as BirthChartFragment drives it: once the chart is calculated the readings
 * show, and the heart of a reading likes and unlikes it (clickOnLike with the reading's liked flag); the screen's
 * button opens its link in the navigation graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class BirthChartViewModelTest {

    /**
     * A new rig for each test, closed in tearDown.
     */
    private val rig = ServiceRig()
    private val module = BirthChartModule()
    /**
     * Built as the module provides it, on the rig's birth chart DAO, API and scope, so the view
     * model and the assertions see the same stored readings.
     */
    private val service = module.provideBirthChartService(
        rig.db.birthChartDoa(), rig.api, module.provideBirthChartPrefs(), rig.appScope,
    )

    @Before
    fun setUp() {
        // Set before any view model is built in the test, so the config applies to it.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(false, Dispatchers.Default)
    }

    @After
    fun tearDown() = rig.close()

    @Test
    fun calculatedChartShowsItsReadingsWhichAreLikedAndUnliked() = runBlocking {
        // One unread reading (readDate null), id 7, not liked, with its like state counted as
        // synced.
        rig.db.birthChartDoa().saveBirthChartReadings(listOf(
            BirthChartReadingEntity(7, BirthChartDetail.Planet.MOON, "Moon in Cancer", "Caring.",
                liked = false, selectionPriority = 1, isLikeSynced = true, readDate = null, syncDate = Instant.EPOCH),
        ))
        val prefs = module.provideBirthChartPrefs()
        // Both prefs are written as their server numbers; the state's status then reads back as
        // CALCULATED.
        prefs.birthChartMode = BirthChartMode.AVAILABLE.serverNumerationMode
        prefs.chartStatus = ChartStatus.CALCULATED.serverNumerationStatus
        val vm = BirthChartViewModel(BirthChartState(), service, prefs)

        // Readings load asynchronously, so wait up to 10 s until the state holds any.
        val shown = withTimeout(10_000) { vm.stateFlow.first { it.readings.isNotEmpty() } }
        assertEquals(ChartStatus.CALCULATED, shown.status)
        assertEquals("Moon in Cancer", shown.readings.single().title)

        // the heart sends the opposite of the reading's liked flag, as the list's callback does
        vm.clickOnLike(readingId = 7, addToLike = !shown.readings.single().liked)
        val liked = withTimeout(10_000) { vm.stateFlow.first { it.readings.single().liked } }
        // The reading is now liked, so this click passes false and unlikes it.
        vm.clickOnLike(readingId = 7, addToLike = !liked.readings.single().liked)
        withTimeout(10_000) { vm.stateFlow.first { !it.readings.single().liked } }
        // Checks the service's stored readings too, not only the view model's state.
        assertTrue(service.observeBirthChartReading().first().none { it.liked })
    }

    @Test
    fun theButtonOpensTheSupportOnAnErrorAndTheProfileWithoutABirthPlace() {
        val prefs = module.provideBirthChartPrefs()
        (rig.app as ScreenTestApp).viewModels = mapOf(assistedFactory { state: BirthChartState -> BirthChartViewModel(state, service, prefs) })
        // Mavericks must be initialised before the activity and its fragments are created.
        Mavericks.initialize(rig.app, MavericksViewModelConfigFactory(false, Dispatchers.Default))
        val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
        // the graph's screens, only recorded as the back stack
        val screens = object : Navigator<NavDestination>() {
            override fun createDestination() = NavDestination("screen")
        }
        val navController = NavHostController(host).apply {
            // All three destination kinds used in the graph map to this one navigator, so setGraph
            // can inflate R.xml.nav_graph without real screens behind it.
            listOf("fragment", "dialog", "screen").forEach { navigatorProvider.addNavigator(it, screens) }
            setGraph(R.xml.nav_graph)
        }
        // Each pair is a chart status and the destination its button should open.
        val cases = listOf(ChartStatus.UNKNOWN_ERROR to R.id.customerSupport, ChartStatus.NOT_AVAILABLE_NO_PLACE to R.id.profile)
        for ((status, screen) in cases) {
            // Written before the fragment is created, so the new screen starts from this status.
            prefs.chartStatus = status.serverNumerationStatus
            val chart = BirthChartFragment()
            // commitNow creates the view at once, so requireView below does not fail.
            host.supportFragmentManager.beginTransaction().replace(android.R.id.content, chart).commitNow()
            // The fragment's navigation then reaches this controller instead of one from its host.
            Navigation.setViewNavController(chart.requireView(), navController)
            val button = chart.requireView().findViewById<View>(R.id.tvChartButton)
            awaitUntil { button.isShown && button.hasOnClickListeners() } // the screen shows its state
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the button's tap debounce
            button.performClick()
            assertEquals(screen, navController.currentDestination?.id)
        }
    }
}
