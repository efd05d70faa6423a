package com.bravovel.soltetra

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.bravovel.soltetra.notification.Channel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.backend.StandInBackend

// Issue 7 through MainActivity with the real app (AstrologerApp and its component) and the stand-in backend:
// the tutorial on the first launch only, a deep link and a push tap opening their screens, an idea offered to the chat.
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
        runBlocking { (app.generatedComponent() as DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl).soltetraApi().pullChanges() }
    }

    private fun MainActivity.destination() = findNavController(R.id.navHostFragment).currentDestination?.id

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
    fun aTappedIdeaGoesIntoTheChatsQuestionField() {
        launchedBefore()
        val main = open().get()
        val screens = (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager
        main.findNavController(R.id.navHostFragment).navigate(NavGraphDirections.whatToAsk())
        awaitUntil { screens.fragments.any { it is DialogFragment } }
        val ideas = screens.fragments.filterIsInstance<DialogFragment>().single().requireDialog()
        ideas.findViewById<View>(R.id.vgCategoryWealthFortune).performClick()
        val idea = ideas.findViewById<ViewGroup>(R.id.vgSubSections).getChildAt(0)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the rows' tap debounce
        idea.performClick()
        val text = idea.findViewById<TextView>(R.id.bodyData).text.toString()
        awaitUntil { main.findViewById<TextView>(R.id.cetMessage).text.toString() == text }
    }
}
