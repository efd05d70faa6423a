package com.bravovel.soltetra.birthchart

import android.app.Application
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.server.ApplicationSettings.BirthChartMode
import com.bravovel.soltetra.server.BirthChartData.ChartStatus
import com.bravovel.soltetra.server.BirthChartDetail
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The birth chart screen as BirthChartFragment drives it: once the chart is calculated the readings
 * show, and the heart of a reading likes and unlikes it (clickOnLike with the reading's liked flag).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BirthChartViewModelTest {

    private val rig = ServiceRig()
    private val module = BirthChartModule()
    private val service = module.provideBirthChartService(
        rig.db.birthChartDoa(), rig.api, module.provideBirthChartPrefs(), rig.appScope,
    )

    @Before
    fun setUp() {
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(false, Dispatchers.Default)
    }

    @After
    fun tearDown() = rig.close()

    @Test
    fun calculatedChartShowsItsReadingsWhichAreLikedAndUnliked() = runBlocking {
        rig.db.birthChartDoa().saveBirthChartReadings(listOf(
            BirthChartReadingEntity(7, BirthChartDetail.Planet.MOON, "Moon in Cancer", "Caring.",
                liked = false, selectionPriority = 1, isLikeSynced = true, readDate = null, syncDate = Instant.EPOCH),
        ))
        val prefs = module.provideBirthChartPrefs()
        prefs.birthChartMode = BirthChartMode.AVAILABLE.serverNumerationMode
        prefs.chartStatus = ChartStatus.CALCULATED.serverNumerationStatus
        val vm = BirthChartViewModel(BirthChartState(), service, prefs)

        val shown = withTimeout(10_000) { vm.stateFlow.first { it.readings.isNotEmpty() } }
        assertEquals(ChartStatus.CALCULATED, shown.status)
        assertEquals("Moon in Cancer", shown.readings.single().title)

        // the heart sends the opposite of the reading's liked flag, as the list's callback does
        vm.clickOnLike(readingId = 7, addToLike = !shown.readings.single().liked)
        val liked = withTimeout(10_000) { vm.stateFlow.first { it.readings.single().liked } }
        vm.clickOnLike(readingId = 7, addToLike = !liked.readings.single().liked)
        withTimeout(10_000) { vm.stateFlow.first { !it.readings.single().liked } }
        assertTrue(service.observeBirthChartReading().first().none { it.liked })
    }
}
