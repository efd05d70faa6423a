/*
 * Exercises the free-content services against one ServiceRig. Each test registers a service as a
 * change listener, pulls the server's changes, then waits on the service's flows for the loaded
 * content. Local changes such as read marks, likes and shares reach the server only while a sync
 * job from rig.runJob runs. So the first and third tests start such a job, wait for the request
 * with awaitReceived, then cancel it. The services share one VisualStatusManagerImpl bound to the
 * rig's app scope, and tearDown closes the rig after each test.
 */
package com.bravovel.soltetra.freecontent

import android.app.Application
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeModule
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopesLoadSuccess
import com.bravovel.soltetra.freecontent.horoscopes.ServerHoroscope
import com.bravovel.soltetra.freecontent.qoutes.QuoteModule
import com.bravovel.soltetra.freecontent.qoutes.QuotesLoadSuccess
import com.bravovel.soltetra.server.Period
import com.bravovel.soltetra.server.QuoteId
import com.bravovel.soltetra.visualstatus.VisualStatusManagerImpl
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The horoscope and the quote of the day as HoroscopeModule, QuoteModule and CommonContentModule
 * assemble them: read from the changes, read marks sent as POST content/read, likes as POST/DELETE
 * content/favorite, shares as POST content/share/{id}.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FreeContentTest {

    /**
     * JUnit builds a new instance for every test method, so each test gets its own rig; the
     * services below take their DAOs and API client from it and so must be declared after it.
     */
    private val rig = ServiceRig()
    private val statusManager = VisualStatusManagerImpl<AstrologerVisualStatus>(rig.appScope)
    private val horoscopes = HoroscopeModule.provideHoroscopeService(rig.db.horoscopeDao(), statusManager, rig.api)
    private val quotes = QuoteModule.provideQuoteService(rig.db.quoteDao(), statusManager, rig.api)
    private val sharing = CommonContentModule.sharingContentService(rig.db.sharingDao(), rig.api)

    @After
    fun tearDown() = rig.close()

    @Test
    fun horoscopeOfTheDayIsShownAndItsReadMarkSent() = runBlocking {
        // Registered before the pull so that the horoscopes pullChanges delivers are handed to
        // this service.
        rig.listeners += horoscopes
        rig.api.pullChanges()
        // Exactly one unread horoscope after the pull; the consume call below must bring this to
        // zero.
        assertEquals(1, horoscopes.observeUnreadCount().first())

        // With replay = 1 the value emitted up front stays in the replay cache, so observeActual
        // sees the start signal even though it subscribes after tryEmit. tryEmit cannot fail here,
        // because a replay buffer of one with no subscribers always has room.
        val starter = MutableSharedFlow<Boolean>(replay = 1).apply { tryEmit(true) }
        val shown = withTimeout(10_000) {
            // filterIsInstance skips every non-success state, and first stops collecting at the
            // first success.
            horoscopes.observeActual(starter).filterIsInstance<HoroscopesLoadSuccess>().first()
        }
        // getValue throws when no TODAY entry exists, which fails the test rather than yielding
        // null.
        val today = shown.horoscopes.getValue(Period.TODAY)
        assertEquals("A steady day for practical matters.", today.text)
        assertEquals(7, today.numberOfDay)

        // consume marks the horoscope read locally, so the unread count drops at once, before any
        // network call.
        horoscopes.consume(today.id)
        assertEquals(0, horoscopes.observeUnreadCount().first())
        // The read mark is sent only while this job runs, so it is started after consume and
        // cancelled once the request has been seen.
        val job = rig.runJob(horoscopes)
        val read = rig.awaitReceived("POST", "content/read").single().body
        job.cancel()
        // The body must name the consumed horoscope's id 501; passing the body as the message
        // shows it when the check fails.
        assertTrue(read, read.contains("501"))
    }

    @Test
    fun aHoroscopeOfThisDayLastYearIsReplacedByTodays() = runBlocking<Unit> {
        // Stored before the service is observed, so an early success may still show last year's
        // text; the predicate below waits until the TODAY entry carries the server's text.
        rig.db.horoscopeDao().setActualHoroscopes(listOf(ServerHoroscope(
            500, Period.TODAY, LocalDate.now().minusYears(1), "", "", "Last year's horoscope.", null, null, false, Instant.now(),
        )))
        rig.listeners += horoscopes
        val starter = MutableSharedFlow<Boolean>(replay = 1).apply { tryEmit(true) }
        withTimeout(10_000) {
            horoscopes.observeActual(starter).filterIsInstance<HoroscopesLoadSuccess>()
                .first { it.horoscopes[Period.TODAY]?.text == "A steady day for practical matters." }
        }
    }

    @Test
    fun quoteIsLikedUnlikedAndShared() = runBlocking {
        rig.listeners += quotes
        rig.api.pullChanges()
        val starter = MutableSharedFlow<Boolean>(replay = 1).apply { tryEmit(true) }
        val quote = withTimeout(10_000) {
            quotes.observeActual(starter).filterIsInstance<QuotesLoadSuccess>().first()
        }.quotes.first()
        assertEquals("Small steps every day.", quote.text)

        val likeJob = rig.runJob(quotes)
        quotes.addToCollection(quote.id)
        assertTrue(rig.awaitReceived("POST", "content/favorite").single().body.contains("601"))
        // the like is synced before it's taken back: the server's changes mark it synced before the job does,
        // so the job is stopped first (its mark-synced after the unlike would hide the unlike)
        withTimeout(10_000) { rig.db.quoteDao().observeActual().first { it.single().let { q -> q.isInCollection && q.isCollectionSynced } } }
        // cancelAndJoin waits until the job has fully stopped, so none of its writes can land
        // after removeFromCollection.
        likeJob.cancelAndJoin()
        val job = rig.runJob(quotes)
        quotes.removeFromCollection(quote.id)
        // The unlike goes out as a DELETE on the quote id 601, not as a POST body.
        rig.awaitReceived("DELETE", "content/favorite/601")
        // the job marks the quote synced once the server has answered
        withTimeout(10_000) { rig.db.quoteDao().observeActual().first { it.single().let { q -> !q.isInCollection && q.isCollectionSynced } } }
        job.cancel()

        // Shares are sent by the sharing service's own job, not the quote job stopped above.
        val shareJob = rig.runJob(sharing)
        sharing.shareContent("com.example.messenger", QuoteId(quote.id))
        val share = rig.awaitReceived("POST", "content/share/601").single().body
        shareJob.cancel()
        // The share body must carry the package name passed to shareContent.
        assertTrue(share, share.contains("com.example.messenger"))
    }
}
