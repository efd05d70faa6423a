package com.bravovel.soltetra.birthchart

import android.app.Application
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The birth chart's readings as BirthChartModule assembles the service: pulled from the changes, read, liked,
 * unliked and shared locally, then sent by the network job (PUT birthchart/read, PUT/DELETE birthchart/like,
 * POST birthchart/share/{id}).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BirthChartServiceTest {

    private val rig = ServiceRig()
    private val module = BirthChartModule()
    private val service = module.provideBirthChartService(
        rig.db.birthChartDoa(), rig.api, module.provideBirthChartPrefs(), rig.appScope,
    )

    @After
    fun tearDown() = rig.close()

    private suspend fun sun() = service.observeBirthChartReading().first().single { it.id == 7L }

    @Test
    fun readingIsReadLikedUnlikedAndSharedThenSent() = runBlocking {
        rig.listeners += service
        rig.api.pullChanges()
        assertEquals(listOf(7L, 8L, 9L), service.observeBirthChartReading().first().map { it.id }.sorted())
        assertEquals(3, rig.db.birthChartDoa().observeUnreadCount().first())

        service.consume(7)
        service.likeBirthChart(7)
        service.shareBirthChart("com.example.messenger", 7)
        val reading = sun()
        assertTrue(reading.isRead && reading.liked)
        assertEquals(2, rig.db.birthChartDoa().observeUnreadCount().first())

        val job = rig.runJob(service)
        assertTrue(rig.awaitReceived("PUT", "birthchart/read").single().body.contains("7"))
        assertTrue(rig.awaitReceived("PUT", "birthchart/like").single().body.contains("7"))
        val share = rig.awaitReceived("POST", "birthchart/share/7").single().body
        assertTrue(share, share.contains("com.example.messenger"))

        // The like is marked synced once the server's answer is in; then the dislike goes the same way.
        withTimeout(10_000) { while (!sun().isLikeSynced) delay(20) }
        service.dislikeBirthChart(7)
        assertTrue(rig.awaitReceived("DELETE", "birthchart/like").single().body.contains("7"))
        withTimeout(10_000) { while (!sun().isLikeSynced) delay(20) }
        job.cancel()
        assertTrue(!sun().liked)
    }

    @Test
    fun aLikeNotYetSentKeepsWhenTheReadingsArriveAgain() = runBlocking {
        var pulled: Changes? = null
        rig.listeners += service
        rig.listeners += object : ChangesListener {
            override suspend fun consume(changes: Changes) { pulled = changes }
        }
        rig.api.pullChanges()
        service.likeBirthChart(7)

        // the same readings come in again before the network job has sent the like
        service.consume(pulled!!)
        val reading = sun()
        assertTrue(reading.liked)
        assertTrue(!reading.isLikeSynced)
    }
}
