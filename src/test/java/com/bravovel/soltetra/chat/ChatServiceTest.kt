package com.bravovel.soltetra.chat

import android.app.Application
import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.answering
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.device.DeviceRepo
import com.bravovel.soltetra.donation.Donation
import com.bravovel.soltetra.server.Question as ServerQuestion
import com.bravovel.soltetra.server.SoltetraTimeSynchronizationUtil
import com.bravovel.soltetra.server.StandInApi
import com.bravovel.soltetra.visualstatus.VisualStatusManagerImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The message list: an astrologer's message comes in with the changes and shows in the
// chat; reading it sends PUT message/read and scoring it PUT message/rate/{id}; a sent question
// shows once, as the server's copy; the app's donation message stands only while a donation is on offer.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatServiceTest {


    /**
     * A new rig for each test, closed in tearDown.
     */
    private val rig = ServiceRig()
    /**
     * One clock instance is passed for both time parameters of the service.
     */
    private val time = SoltetraTimeSynchronizationUtil()
    private val service = ChatServiceImpl(
        VisualStatusManagerImpl<AstrologerVisualStatus>(rig.appScope),
        rig.db.messageDao(),
        rig.db.customerProfileDao(),
        answering<DeviceRepo>("getShortDeviceMetadata" to StandInApi.deviceMetadata()),
        rig.api,
        answering<BillingService>(),
        time,
        time,
        rig.appScope,
        answering<AppConfigSource>(),
    )

    @After
    fun tearDown() = rig.close()

    @Test
    fun anAstrologersMessageIsShownReadAndScored() = runBlocking {
        // Pulled changes reach the service only through this listener list.
        rig.listeners += service
        rig.api.pullChanges() // the device signs in, so the stand-in has a customer to write to
        val serverId = rig.backend.postAstrologerMessage(101, "Venus favours you this month.")
        rig.api.pullChanges()

        // replay = 1 with a value already emitted means observeActualMessages sees true as soon as
        // it starts collecting.
        val starter = MutableSharedFlow<Boolean>(replay = 1).apply { tryEmit(true) }
        val message = withTimeout(10_000) {
            service.observeActualMessages(starter).first { list -> list.any { it.id == serverId.toString() } }
        }.filterIsInstance<AstrologerMessage>().single { it.id == serverId.toString() }
        assertEquals(serverId.toString(), message.id)
        assertEquals("Venus favours you this month.", message.text)
        assertEquals("Anna", message.author.name)

        // Read and rate requests go out only while this job runs, so it is started before marking
        // and cancelled at the end.
        val job = rig.runJob(service)
        // the app's own donations message, shown and read beside it, does not hold the batch back
        service.markRead(service.onSoltetraDonateSoltetraInfo(listOf(answering<Donation>()), rig.db.customerProfileDao().get()).id)
        service.markRead(message.id)
        assertTrue(rig.awaitReceived("PUT", "message/read").single().body.contains(message.id))

        // Score 5, with both callbacks left empty.
        service.scoreMessage(message.id, 5, {}, {})
        assertTrue(rig.awaitReceived("PUT", "message/rate/${message.id}").single().body.contains("5"))
        job.cancel()
    }

    @Test
    fun theServersCopyOfASentQuestionTakesThePlaceOfTheLocalOne() = runBlocking {
        rig.listeners += service
        val quid = UUID.randomUUID().toString()
        val text = "Will I find a new job in Lyon this year?"
        // The local copy's id is its quid and its status SENDING until the server's copy arrives.
        rig.db.messageDao().save(Question(quid, text, Instant.now(), quid, Question.Status.SENDING))
        rig.api.askQuestion(ServerQuestion(text, Instant.now(), quid, ServerQuestion.EmployeeSelectionType.NOT_ELIGIBLE, null))

        // One Question remains, with the same quid, DELIVERED and a new id, so the local copy was
        // replaced rather than kept beside the server's one.
        val shown = rig.db.messageDao().observeMessages().first().filterIsInstance<Question>()
        assertEquals(listOf(quid to Question.Status.DELIVERED), shown.map { it.quid to it.status })
        assertTrue(shown.single().id != quid)
    }

    @Test
    fun aMessagePostedAheadOfTheClockIsHeldBackUntilItsTime() = runBlocking {
        rig.listeners += service
        rig.api.pullChanges()
        val now = rig.backend.postAstrologerMessage(101, "Now.").toString()
        // Dated 2 s ahead of now.
        val soon = rig.backend.postAstrologerMessage(101, "Soon.", Instant.now().plusSeconds(2)).toString()
        rig.api.pullChanges()

        val starter = MutableSharedFlow<Boolean>(replay = 1).apply { tryEmit(true) }
        val lists = mutableListOf<List<String>>()
        withTimeout(10_000) {
            // Records every emitted list until "Soon." appears. The first list must hold "Now."
            // but not "Soon.".
            service.observeActualMessages(starter).map { list -> list.map { it.id } }.first { lists += it; soon in it }
        }
        assertTrue(now in lists.first() && soon !in lists.first())
    }

    @Test
    fun aDeletedMessageIsNotTheFirstUnreadOne() = runBlocking {
        rig.listeners += service
        rig.api.pullChanges()
        service.markAllUnreadMessagesAsRead() // the stand-in's own messages
        val deleted = rig.backend.postAstrologerMessage(101, "Earlier.", Instant.now().minusSeconds(60)).toString()
        val unread = rig.backend.postAstrologerMessage(101, "Later.", Instant.now().minusSeconds(30)).toString()
        rig.api.pullChanges()
        // "Earlier." is the older unread message, 60 s against 30 s, so without the delete it
        // would be the answer.
        rig.db.messageDao().markDeleted(deleted, Instant.now())
        assertEquals(unread, service.findFirstUnreadMessageId(Instant.now()))
    }

    @Test
    fun theDonationMessageStandsOnlyWhileADonationIsOnOffer() = runBlocking {
        val profile = rig.db.customerProfileDao().get()
        // An offer followed by an empty list must leave no donation message, or any other, stored.
        service.onSoltetraDonateSoltetraInfo(listOf(answering<Donation>()), profile)
        service.onSoltetraDonateSoltetraInfo(emptyList(), profile)
        assertEquals(emptyList<ChatMessage>(), rig.db.messageDao().observeMessages().first())
    }
}
