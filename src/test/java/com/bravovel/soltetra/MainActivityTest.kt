package com.bravovel.soltetra

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.bravovel.soltetra.chat.ChatFragment
import com.bravovel.soltetra.customer.ProfileFragment
import com.bravovel.soltetra.notification.Channel
import com.bravovel.soltetra.server.ApplicationSettings.PurchaseSchemeMode
import com.bravovel.soltetra.subscriptions.paywall.PaywallContext
import com.bravovel.soltetra.subscriptions.paywall.PaywallContrastPaywall1DialogFragment
import com.bravovel.soltetra.web2app.RestoreScreen
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.backend.StandInBackend

// MainActivity with the real app (AstrologerApp and its component) and the stand-in backend:
// the tutorial on the first launch only, a deep link and a push tap opening their screens, a web restore by
// code, a closed primary paywall giving way to the secondary, an idea offered to the chat, and the launcher badge.
@RunWith(AppRunner::class)
class MainActivityTest {
    private val app = ApplicationProvider.getApplicationContext<AstrologerApp>()
    private val backend = StandInBackend().start()

    init {
        // animations off, as on a test device: the screens' loading planet spins for days (ViewExt.makePlanetAnimation),
        // which Robolectric's Choreographer plays frame after frame within one idle() of the main looper
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    @After
    fun tearDown() = backend.stop()

    private fun open(intent: Intent = Intent(app, MainActivity::class.java)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    /** As the system tells a default-network callback: the network is there (the app's network jobs start). */
    private fun networkUp() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).run {
        setNetworkCallbacksEnabled(true)
        setDefaultNetworkActive(true)
    }

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    /** Not the first launch: the tutorial was shown (MainActivity's first_launch flag), the device signed in and pulled its settings. */
    private fun launchedBefore() {
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit().putBoolean("first_launch", false).commit()
        runBlocking { component().soltetraApi().pullChanges() }
    }

    private fun MainActivity.destination() = findNavController(R.id.navHostFragment).currentDestination?.id

    private fun pulls() = backend.received.count { it.method == "GET" && it.path.startsWith("changes") }

    private fun MainActivity.screens() =
        supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments

    private fun component() = app.generatedComponent() as DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl

    /** The count of the launcher badge's last broadcast (ShortcutBadger's default badger), null before any. */
    private fun badge() = shadowOf(app).broadcastIntents.lastOrNull { it.hasExtra("badge_count") }?.getIntExtra("badge_count", -1)

    @Test
    fun anAstrologerMessageCountsOnTheLauncherBadgeUntilItIsSeen() {
        // a launcher that takes the badge broadcasts
        val launcher = ComponentName("com.android.launcher3", "com.android.launcher3.BadgeReceiver")
        shadowOf(app.packageManager).run {
            addReceiverIfNotPresent(launcher)
            addIntentFilterForReceiver(launcher, IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"))
        }
        launchedBefore()
        val chat = open().get().screens().filterIsInstance<ChatFragment>().single()
        // as reaching the bottom of the chat does; ended before the new message comes, or it marks that one read too
        val read = chat.viewModel.markAllUnreadMessagesAsRead()
        awaitUntil { read.isCompleted }
        val content = runBlocking { component().unreadContentProvider.get().observeUnreadCount().first() }
        awaitUntil { badge() == content }
        val id = backend.postAstrologerMessage(101, "Venus favours you this month.").toString()
        runBlocking { component().soltetraApi().pullChanges() }
        awaitUntil { badge() == content + 1 }
        chat.viewModel.onVisible(id) // the chat's list reports the message seen
        awaitUntil { badge() == content }
    }

    @Test
    fun theTutorialOpensOnTheFirstLaunchOnly() {
        val first = open()
        assertEquals(R.id.tutorial, first.get().destination())
        first.pause().stop().destroy()
        assertEquals(R.id.chat, open().get().destination())
    }

    @Test
    fun aDeepLinkOpensItsScreenAndSendsItsPromoCode() {
        launchedBefore()
        // an unknown deep link is only logged: the chat stays open
        val main = open(link("https://links.example/NO_SUCH_SCREEN"))
        assertEquals(R.id.chat, main.get().destination())
        networkUp()
        // MainActivity is singleTask: a link that comes while it runs is a new intent
        main.newIntent(link("https://links.example/WHY_VEDIC_SCREEN?promocode=WELCOME5"))
        awaitUntil { main.get().destination() == R.id.why_vedic }
        awaitUntil { backend.received("POST", "promocode").any { "WELCOME5" in it.body } }
        // the screen's close button shows and closes it
        val close = (main.get().screens().last() as DialogFragment).requireView().findViewById<View>(R.id.whyVedicCloseButton)
        awaitUntil { close.width > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        close.performClick()
        awaitUntil { main.get().destination() != R.id.why_vedic }
    }

    @Test
    fun aPushTapOpensItsScreenAndIsReported() {
        launchedBefore()
        val main = open(Intent(app, MainActivity::class.java)
            .putExtra("soltetra_push_message_id", "push-1")
            .putExtra("soltetra_push_target", Channel.THOUGHT_OF_THE_DAY))
        networkUp()
        awaitUntil { main.get().destination() == R.id.thoughtsoftheday }
        awaitUntil { backend.received("POST", "push/tap").any { "push-1" in it.body } }
    }

    @Test
    fun aWebRestoreWithARightCodeKeepsTheChatAndPullsTheChanges() {
        launchedBefore()
        val first = open()
        networkUp()
        // as the system hands a link to the singleTask activity: with FLAG_ACTIVITY_NEW_TASK, on which the
        // navigation restarts the task with the link's stack, the chat under the restore screen
        first.newIntent(link("https://links.example/RESTORE_WEB").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        shadowOf(Looper.getMainLooper()).idle()
        val main = open(shadowOf(first.get()).nextStartedActivity)
        awaitUntil { main.get().destination() == R.id.restore_web }
        val screen = main.get().screens().filterIsInstance<RestoreScreen>().single()
        screen.viewModel.activationCodeChanged("123456")
        val pulls = pulls()
        screen.viewModel.continuePressed()
        // the form shows its loader for 1.5 s at least
        awaitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            main.get().destination() == R.id.chat && pulls() > pulls
        }
        // the restored profile's birth date and time, in the server's string form, show on the profile screen
        main.get().findNavController(R.id.navHostFragment).navigate(R.id.profile)
        val profile = { main.get().screens().filterIsInstance<ProfileFragment>().singleOrNull()?.view }
        awaitUntil { profile()?.findViewById<TextView>(R.id.tvProfileBirthDate)?.text.toString() == app.formatDate(LocalDate.of(1990, 4, 12)) }
        assertEquals(app.formatTime(LocalTime.of(7, 45)), profile()!!.findViewById<TextView>(R.id.tvProfileBirthTime).text.toString())
        assertEquals("Sample User", profile()!!.findViewById<TextView>(R.id.etUserName).text.toString())
    }

    @Test
    fun aClosedPrimaryPaywallLeavesWhenTheSecondaryOpens() {
        launchedBefore()
        val offers = runBlocking { component().subscriptionDao().getPrimarySubscriptions() }
        component().providePaywallServiceProvider.get().setNewPaywallContext(PaywallContext(
            purchaseSchemeMode = PurchaseSchemeMode.CONTRAST_PAYWALL_1, purchaseSchemeSecondaryMode = PurchaseSchemeMode.DEFAULT_SECONDARY,
            primarySubscriptions = offers, secondarySubscriptions = offers,
        ))
        val main = open()
        val navController = main.get().findNavController(R.id.navHostFragment)
        navController.navigate(NavGraphDirections.paywallPrimaryContrastPaywall1("q-1"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)) // the close button shows after 3 s
        main.get().screens().filterIsInstance<PaywallContrastPaywall1DialogFragment>().single()
            .requireView().findViewById<View>(R.id.fcpoBackButton).performClick()
        awaitUntil { main.get().destination() == R.id.paywall_secondary_default_secondary_screen }
        assertEquals(R.id.chat, navController.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun aTappedIdeaGoesIntoTheChatsQuestionField() {
        launchedBefore()
        val main = open().get()
        main.findNavController(R.id.navHostFragment).navigate(NavGraphDirections.whatToAsk())
        awaitUntil { main.screens().any { it is DialogFragment } }
        val ideas = main.screens().filterIsInstance<DialogFragment>().single().requireDialog()
        ideas.findViewById<View>(R.id.vgCategoryWealthFortune).performClick()
        val idea = ideas.findViewById<ViewGroup>(R.id.vgSubSections).getChildAt(0)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the rows' tap debounce
        idea.performClick()
        val text = idea.findViewById<TextView>(R.id.bodyData).text.toString()
        awaitUntil { main.findViewById<TextView>(R.id.cetMessage).text.toString() == text }
        // the chat closed the ideas and stays on the back stack (a second pop emptied it)
        assertEquals(R.id.chat, main.destination())
    }
}
