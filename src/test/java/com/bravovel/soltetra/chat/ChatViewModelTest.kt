/*
 * Builds one ChatServiceImpl over the rig's Room database and API, with device metadata, billing
 * and app config answered by `answering`, and drives ChatViewModel with it in two tests. The first
 * test posts an astrologer message at the backend and pulls it into the database. It waits until
 * the message is in the view model state, then calls the menu, copy and delete actions in turn and
 * gathers the one-off events into a list that the assertions read at the end. The second test
 * stores a donation message through the service and checks that a button tap leaves an unsent
 * customer action in the database.
 */
package com.bravovel.soltetra.chat

import android.app.Application
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.answering
import com.bravovel.soltetra.awaitUntil
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.appcustomeraction.CustomerActionServiceImpl
import com.bravovel.soltetra.device.DeviceRepo
import com.bravovel.soltetra.donation.Donation
import com.bravovel.soltetra.quiet
import com.bravovel.soltetra.server.SoltetraTimeSynchronizationUtil
import com.bravovel.soltetra.server.StandInApi
import com.bravovel.soltetra.visualstatus.VisualStatusManagerImpl
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The message list's long-press menu through ChatViewModel: an astrologer's message offers
// copy, translate and delete; copy hands its text without the hidden part to the clipboard; delete takes
// it out of the chat and the backend gets DELETE message/{id}; a tap on the donation message is reported.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatViewModelTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own rig, which
     * tearDown closes.
     */
    private val rig = ServiceRig()
    /**
     * The same clock object fills two of the service's constructor slots and one slot in each view
     * model, so they all read one time source.
     */
    private val time = SoltetraTimeSynchronizationUtil()
    /**
     * The service writes messages into the rig's database, and the view model's state is read back
     * from it; DeviceRepo answers only getShortDeviceMetadata.
     */
    private val chatService = ChatServiceImpl(
        VisualStatusManagerImpl<AstrologerVisualStatus>(rig.appScope), rig.db.messageDao(), rig.db.customerProfileDao(),
        answering<DeviceRepo>("getShortDeviceMetadata" to StandInApi.deviceMetadata()),
        rig.api, answering<BillingService>(), time, time, rig.appScope, answering<AppConfigSource>(),
    )

    @After
    fun tearDown() = rig.close()

    @Test
    fun theLongPressMenuCopiesAndDeletesAMessage() {
        // This is set before any view model is built, so the one created below gets debug mode
        // off.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
        // The service is added before the pulls below, so it is among the rig's listeners when the
        // changes arrive.
        rig.listeners += chatService
        val id = runBlocking {
            rig.api.pullChanges() // the device signs in, so the stand-in has a customer to write to
            // The text ends in a hidden part that copying must drop. The id is turned into a
            // string because the state's message ids are compared as strings. The second pull
            // brings the new message in.
            rig.backend.postAstrologerMessage(101, "Mars is strong.<hidden>ref 7</hidden>").toString()
                .also { rig.api.pullChanges() }
        }
        // Only the chat service and the clock are real; every other collaborator comes from
        // quiet().
        val chat = ChatViewModel(
            ChatState(), chatService, quiet(), quiet(), quiet(), quiet(), quiet(), time, quiet(), quiet(), quiet(),
            quiet(), quiet(), quiet(),
        )
        // A copy-on-write list, because the collector adds from the app scope while the test
        // thread reads.
        val events = CopyOnWriteArrayList<ChatOneOffEvent>()
        // Collection starts before any action is called, so the menu, clipboard and delete events
        // land in the list.
        chat.oneOffEvents.collect(rig.appScope) { events += it }
        // The menu, copy and delete actions look the message up by id, so it must be in the state
        // first.
        awaitUntil { withState(chat) { s -> s.messages.any { it.id == id } } }

        chat.onMessageContextMenu(id)
        chat.onCopyTextFromMessage(id)
        chat.onMessageDelete(id, false)
        // The service job starts only after the delete is requested. The test then waits for the
        // DELETE call at the backend, and after that for the message to leave the state and
        // SuccessDeleted to arrive.
        val job = rig.runJob(chatService)
        awaitUntil { rig.backend.received("DELETE", "message/$id").isNotEmpty() }
        awaitUntil { withState(chat) { s -> s.messages.none { it.id == id } } && SuccessDeleted in events }
        job.cancel()

        // single() fails the test unless the menu was shown exactly once.
        val menu = events.filterIsInstance<ShowPopMenu>().single()
        assertEquals(setOf(ShowPopMenu.PopupItem.COPY, ShowPopMenu.PopupItem.TRANSLATE, ShowPopMenu.PopupItem.DELETE), menu.items)
        // The hidden part and its tags are stripped: "Mars is strong.<hidden>ref 7</hidden>"
        // becomes "Mars is strong.".
        assertEquals("Mars is strong.", events.filterIsInstance<CopyToClipboard>().single().text)
    }

    @Test
    fun aTapOnTheDonationMessageIsReported() {
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
        // The DAO is read directly to see what CustomerActionServiceImpl queued.
        val actions = rig.db.customerActionDao()
        val chat = ChatViewModel(
            ChatState(), chatService, quiet(), quiet(), quiet(), quiet(), quiet(), time, quiet(), quiet(), quiet(),
            quiet(), CustomerActionServiceImpl(rig.api, actions, time), quiet(),
        )
        // The donation message is stored through the service rather than pulled, and its id is
        // what the button tap refers to.
        val message = runBlocking { chatService.onSoltetraDonateSoltetraInfo(listOf(answering<Donation>()), rig.db.customerProfileDao().get()) }

        chat.onChatButtonPressed(message.id, "Thank you")
        // Takes the first value of the unsent-actions flow on each poll, until an action named
        // "tap_chat_button" appears.
        awaitUntil { runBlocking { actions.observeUnsentCustomerActions().first() }.any { it.action == "tap_chat_button" } }
    }
}
