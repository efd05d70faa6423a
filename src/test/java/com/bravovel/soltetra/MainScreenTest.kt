package com.bravovel.soltetra

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.bravovel.soltetra.analytics.Event
import com.bravovel.soltetra.analytics.EventsTracker
import com.bravovel.soltetra.analytics.ScreenEvent
import com.bravovel.soltetra.chat.AstrologerMessage
import com.bravovel.soltetra.chat.ChatFragment
import com.bravovel.soltetra.chat.ChatFragment_GeneratedInjector
import com.bravovel.soltetra.chat.ChatServiceImpl
import com.bravovel.soltetra.chat.ChatState
import com.bravovel.soltetra.chat.ChatViewModel
import com.bravovel.soltetra.chat.DonationClickParams
import com.bravovel.soltetra.chat.InputFieldState
import com.bravovel.soltetra.chat.Question
import com.bravovel.soltetra.common.Person
import com.bravovel.soltetra.device.DeviceRepo
import com.bravovel.soltetra.question.QuestionServiceImpl
import com.bravovel.soltetra.room.RoomTransactionService
import com.bravovel.soltetra.server.Message
import com.bravovel.soltetra.server.SoltetraTimeSynchronizationUtil
import com.bravovel.soltetra.server.StandInApi
import com.bravovel.soltetra.visualstatus.VisualStatusManagerImpl
import dagger.hilt.android.components.FragmentComponent
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * MainActivity's screen (activity_main: the navigation host with the chat as start screen, and the drawer)
 * in a host that injects as the component does: the chat shows the messages of Room and sends what is
 * typed through ChatViewModel and QuestionService to the backend; a drawer entry opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class MainScreenTest {

    /** MainActivity's layout in a Hilt activity that hands out the fragment component (FragmentCImpl's injections). */
    class Host : ScreenHost(Fragments, R.layout.activity_main)

    /** What FragmentCImpl injects into these two fragments. */
    object Fragments : FragmentComponent, ChatFragment_GeneratedInjector, NavigationMenuView_GeneratedInjector {
        /**
         * The only field this test sets on a ChatFragment: each injection gets a new
         * InputFieldState.
         */
        override fun injectChatFragment(chatFragment: ChatFragment) {
            chatFragment.inputFieldState = InputFieldState()
        }

        /**
         * NavigationMenuView gets nothing injected here, so the body is empty.
         */
        override fun injectNavigationMenuView(navigationMenuView: NavigationMenuView) {}
    }

    /**
     * One rig per test instance. It holds the database, api, backend, app scope and change
     * listeners that every service below shares.
     */
    private val rig = ServiceRig()
    /**
     * The same instance fills two of ChatServiceImpl's parameters and is also passed to the
     * question service and the chat view model, so all of them read one clock.
     */
    private val time = SoltetraTimeSynchronizationUtil()
    /**
     * Shared by both services and both view models. The chat test adds it as a change listener, so
     * the pulled app settings reach all of them.
     */
    private val appConfig = AppConfigServiceImpl()
    /**
     * Chat and question service share this manager, so a status set by one is seen by the other.
     * It lives in the rig's app scope.
     */
    private val statusManager = VisualStatusManagerImpl<AstrologerVisualStatus>(rig.appScope)
    /**
     * Reads and writes the same messageDao the chat test fills, so the saved messages reach the
     * chat through this service.
     */
    private val chatService = ChatServiceImpl(
        statusManager, rig.db.messageDao(), rig.db.customerProfileDao(),
        answering<DeviceRepo>("getShortDeviceMetadata" to StandInApi.deviceMetadata()),
        rig.api, quiet(), time, time, rig.appScope, appConfig,
    )
    private val questionService = QuestionServiceImpl(
        appConfig, RoomTransactionService(rig.db), rig.db.questionDao(), rig.db.messageDao(), rig.api, statusManager,
        quiet(), quiet("waitPendingPurchasesProcessing" to Unit), rig.appScope, time, quiet("findProduct" to null), quiet(),
        quiet(), quiet(),
    )
    /**
     * Drops every event, so the view model's tracking calls have no effect here.
     */
    private val tracker = object : EventsTracker {
        override fun trackEvent(params: DonationClickParams) = Unit
        override fun trackScreenEvent(event: ScreenEvent) = Unit
        override fun trackEvent(event: Event) = Unit
    }

    /**
     * This runs when the test instance is built, before any test method builds a Host, so the
     * fragments find their view model factories. Each assistedFactory call gives one map entry.
     */
    init {
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
        (rig.app as ScreenTestApp).viewModels = mapOf(
            assistedFactory { state: ChatState ->
                ChatViewModel(
                    state, chatService, questionService, appConfig, quiet(), quiet(), tracker, time, quiet(), quiet(),
                    quiet(), quiet(), quiet(), quiet(),
                )
            },
            assistedFactory { state: NavigationMenuState ->
                NavigationMenuViewModel(state, quiet(), quiet(), appConfig, quiet(), quiet(), quiet(), quiet(), quiet(), quiet())
            },
        )
    }

    /**
     * Runs after every test, also after a failing one.
     */
    @After
    fun tearDown() = rig.close()

    /**
     * Walks the tree depth first and gathers every TextView's text. An EditText is a TextView, so
     * typed text counts too. A list row holding a question and a time yields both strings.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    @Config(qualifiers = "h800dp") // a phone's height: the list shows the four messages of this chat at once
    fun theChatShowsRoomsMessagesAndSendsTheTypedQuestion() {
        // Registered before the pull below, so the pulled settings and messages reach the config
        // and the chat service.
        rig.listeners += appConfig
        rig.listeners += chatService
        runBlocking {
            rig.api.pullChanges() // the device signs in; the app settings (question length, ...) come in
            val dao = rig.db.messageDao()
            // The question is dated one hour back and its answer 600 s later, so the answer comes
            // after the question in time.
            val asked = Instant.now().minusSeconds(3600)
            dao.save(Question("q-1", "Will I find a new job?", asked, "q-1", Question.Status.ANSWERED))
            dao.save(AstrologerMessage(
                "a-1", "Yes, in spring.", asked.plusSeconds(600), Person(101, "Anna", null), null, null, null, null,
                null, null, null, null, Message.Type.ANSWER,
            ))
        }
        // setup() creates, starts and resumes Host, so the chat starts with the two saved messages
        // already in Room.
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val list = host.findViewById<View>(R.id.lvChat)
        // Room's results reach the list asynchronously, so the test waits rather than asserting at
        // once.
        awaitUntil { list.texts().containsAll(listOf("Will I find a new job?", "Yes, in spring.")) }

        host.findViewById<EditText>(R.id.cetMessage).setText("Shall I move to Lyon?")
        val send = host.findViewById<View>(R.id.bSendMessage)
        // The button is enabled only some time after the text changes, so the test waits for it
        // before clicking.
        awaitUntil { send.isEnabled }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's click debounce
        send.performClick()
        awaitUntil { rig.backend.received("POST", "question").isNotEmpty() }
        // single() also checks that exactly one question was posted for one click.
        assertTrue(rig.backend.received("POST", "question").single().body.contains("Shall I move to Lyon?"))
        // The sent question must show up in the same list as the earlier messages.
        awaitUntil { "Shall I move to Lyon?" in list.texts() }
    }

    @Test
    fun aDrawerEntryOpensItsScreen() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val navController = host.findNavController(R.id.navHostFragment)
        val drawer = host.findViewById<DrawerLayout>(R.id.drawerLayout)
        val menu = host.findViewById<View>(R.id.navigationMenu)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the entries' click debounce
        // The drawer opens without animation, so the entry can be clicked at once.
        fun open(entry: Int) {
            drawer.openDrawer(GravityCompat.START, false)
            menu.findViewById<View>(entry).performClick()
        }
        // with the profile incomplete, the horoscope and the quote ask to complete it first
        for (entry in listOf(R.id.horoscope, R.id.quoteOfTheDay)) {
            open(entry)
            // getLatestDialog is the dialog created last, so each pass of the loop checks the
            // dialog its own click opened.
            awaitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            // Searches the dialog's whole view tree, since the message's view id is not known
            // here.
            assertTrue(host.getString(R.string.profile_not_complete) in dialog.window!!.decorView.texts())
            dialog.dismiss()
        }
        // the others open their screens; questions packs, ideas and astrologers through the chat (ChatFragment.open*Sheet)
        val screens = mapOf(
            R.id.questionPack to R.id.questionPack, R.id.subscriptions to R.id.subscriptions,
            R.id.birthChart to R.id.natalchart, R.id.rectification to R.id.rectification, R.id.settings to R.id.settings,
            R.id.ideasWhatToAsk to R.id.ideaswhattoask, R.id.ourAstrologers to R.id.astrologers,
            R.id.howSoltetraWorks to R.id.how_it_works, R.id.customerSupport to R.id.customerSupport,
            R.id.terms to R.id.termsAndPrivacy,
        )
        // The entry's resource name is the assertion message, so a failure names the entry.
        // Popping back to the chat means every entry is opened from the same start screen.
        for ((entry, screen) in screens) {
            open(entry)
            assertEquals(host.resources.getResourceEntryName(entry), screen, navController.currentDestination?.id)
            navController.popBackStack()
            assertEquals(R.id.chat, navController.currentDestination?.id)
        }
    }

    @Test
    fun drawerEntriesWithNothingToCountShowNoBadge() {
        val menu = Robolectric.buildActivity(Host::class.java).setup().get().findViewById<View>(R.id.navigationMenu)
        // These five entries are checked for a GONE count view, so their number row takes no
        // space.
        for (entry in listOf(R.id.settings, R.id.ourAstrologers, R.id.howSoltetraWorks, R.id.customerSupport, R.id.terms)) {
            assertEquals(View.GONE, menu.findViewById<View>(entry).findViewById<View>(R.id.menuItemNumber).visibility)
        }
    }
}
