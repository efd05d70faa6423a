package com.bravovel.soltetra.chat

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.findNavController
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.AppRunner
import com.bravovel.soltetra.AstrologerApp
import com.bravovel.soltetra.DaggerAstrologerApp_HiltComponents_SingletonC
import com.bravovel.soltetra.MainActivity
import com.bravovel.soltetra.R
import com.bravovel.soltetra.awaitUntil
import com.bravovel.soltetra.banner.BannerState
import com.bravovel.soltetra.discount.DiscountScreen
import com.bravovel.soltetra.find
import com.bravovel.soltetra.questionpacks.paywall.PaywallPrimaryBundleShort1Screen
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.StandInBackend

// The chat of the real app (MainActivity, the stand-in backend with a hint banner): the tip is offered with its
// store price, the banner shows its hint, is reported shown and a tap puts the hint in the question, a question
// answered with a discount opens the discount screen, one without credit whose discount is dismissed opens the bundle
// paywall of the settings' mode, whose unpaid Continue leaves the question not paid, the astrologer picked in the picker
// goes with the question, and the button of the message that brings a questionnaire form opens that form, which closes
// once sent (animations off).
// In name order, so the bundle paywall's test (the one that needs Compose to recompose) runs first in the class's JVM:
// Compose's main-thread dispatcher is one per JVM, and a dispatch it had posted when an earlier test ended is dropped
// with the main looper's queue, which leaves it waiting on that post for good (no more recompositions).
@RunWith(AppRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ChatScreenTest {
    private val app = ApplicationProvider.getApplicationContext<AstrologerApp>()
    private val hint = "Will I change jobs this year?"
    private val backend = StandInBackend(dataFile = File.createTempFile("backend", ".json").apply {
        writeText(StandInBackend.findDataFile().readText().replace("\"banners\": []",
            "\"banners\": [{\"id\": 7, \"type\": \"HINT_QUESTION\", \"firstTextLine\": \"Ask about your career\", \"secondTextLine\": \"$hint\"}]")
            .replace("\"rectificationMode\": 0", "\"rectificationMode\": 1"))
    }).start()

    @After
    fun tearDown() = backend.stop()

    private fun pull() = runBlocking { (app.generatedComponent() as DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl).soltetraApi().pullChanges() }

    /** A returning user opens the app with the network up; the chat's view model once its state [done]. */
    private fun chatUntil(done: (ChatState) -> Boolean): ChatFragment {
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit().putBoolean("first_launch", false).commit()
        pull()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).run {
            setNetworkCallbacksEnabled(true)
            setDefaultNetworkActive(true)
        }
        val chat = main.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments
            .filterIsInstance<ChatFragment>().single()
        repeat(100) {
            if (withState(chat.viewModel, done)) return chat
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the banner's own delays
        }
        error("timed out")
    }

    @Test
    fun theTipIsOfferedWithItsStorePrice() {
        val chat = chatUntil { s -> s.tips.any { it.price != null } }
        assertEquals(listOf("tip_1" to "$0.99"), withState(chat.viewModel) { s -> s.tips.map { it.storeProductId to it.price } })
    }

    @Test
    fun theBannerShowsItsHintIsReportedAndATapPutsItInTheQuestion() {
        val chat = chatUntil { it.bannerState == BannerState.QUESTION_BANNER && it.bannerQuestionHint == hint }
        repeat(100) { if (backend.received("PUT", "banner/showed").isEmpty()) Thread.sleep(100) }
        assertEquals(7L, backend.received("PUT", "banner/showed").single().body.substringAfter("\"id\":").substringBefore(',').toLong())
        // the tap hands the hint to the question (sent at once when the profile is complete)
        ChatFragmentBannerQuestionTapped(chat)(7L, hint)
        awaitUntil { withState(chat.viewModel) { it.questionText == hint } }
    }

    @Test
    fun aQuestionAnsweredWithADiscountOpensTheDiscountScreen() {
        backend.setQuestionAnswer("ACCEPTED", """{"nextAction": "SHOW_DISCOUNT_AND_PAY"}""")
        val chat = chatUntil { !it.isAskInProgress }
        chat.viewModel.onQuestionTextChanged("Shall I move to Lisbon in spring?", false, true)
        val navController = chat.findNavController()
        awaitUntil { navController.currentDestination?.id == R.id.discount }
        // it stays open: the per-question product has its discount
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.discount, navController.currentDestination?.id)
    }

    @Test
    fun aDismissedDiscountOpensTheBundlePaywallWhoseUnpaidContinueLeavesTheQuestionNotPaid() {
        backend.setQuestionAnswer("NOT_ACCEPTED", """{"nextAction": "SHOW_DISCOUNT_AND_PAY"}""")
        val chat = chatUntil { !it.isAskInProgress }
        // the stand-in's one free question goes first: the next has no credit
        chat.viewModel.onQuestionTextChanged("Will I move this year?", false, true)
        awaitUntil { backend.received("POST", "question").isNotEmpty() && withState(chat.viewModel) { it.questionText.isEmpty() && !it.isAskInProgress } }
        chat.viewModel.onQuestionTextChanged("Shall I move to Lisbon in spring?", false, true)
        val navController = chat.findNavController()
        awaitUntil { navController.currentDestination?.id == R.id.discount }
        // the sheet closed without its button, as a tap outside it does
        chat.parentFragmentManager.fragments.filterIsInstance<DiscountScreen>().single().requireDialog().cancel()
        awaitUntil { navController.currentDestination?.id == R.id.paywall_primary_bundle_short_1_screen }
        val paywall = chat.parentFragmentManager.fragments.filterIsInstance<PaywallPrimaryBundleShort1Screen>().single()
        fun root() = ((paywall.view as? ViewGroup)?.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.rootSemanticsNode
        awaitUntil { root()?.texts()?.containsAll(listOf("+3", "$2.33", "+1", "$2.99")) == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's debounce
        root()!!.find { it.config.contains(SemanticsActions.OnClick) && "Continue" in it.texts() }!!.config[SemanticsActions.OnClick].action!!()
        // the billing stand-in ends the purchase unpaid
        awaitUntil { backend.received("POST", "unaskedquestion").any { "Lisbon" in it.body && "UNPAID_QUESTION" in it.body } }
        awaitUntil { withState(chat.viewModel) { s -> s.messages.filterIsInstance<Question>().single { "Lisbon" in it.text }.status } == Question.Status.NOT_PAID }
        val views = ArrayList<View>()
        awaitUntil { chat.requireView().findViewsWithText(views, "Not paid", View.FIND_VIEWS_WITH_TEXT); views.isNotEmpty() }
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    @Test
    fun anAstrologerPickedForTheQuestionIsSentWithIt() {
        backend.setQuestionAnswer("ACCEPTED", """{"nextAction": "SELECT_ASTROLOGER"}""")
        val chat = chatUntil { !it.isAskInProgress }
        chat.viewModel.onQuestionTextChanged("Shall I move to Lisbon in spring?", false, true)
        awaitUntil { ShadowDialog.getLatestDialog() is AstrologerPicker }
        backend.setQuestionAnswer("ACCEPTED", """{"nextAction": "NONE"}""") // its completion asks nothing more
        // the second astrologer of the stand-in's list
        (ShadowDialog.getLatestDialog() as AstrologerPicker).binding.rvChooseAstrologer.getChildAt(1).performClick()
        awaitUntil { backend.received("POST", "question/complete").isNotEmpty() }
        assertEquals("FAVORITE" to "102", backend.received("POST", "question/complete").single().body.let {
            it.substringAfter("\"employeeSelectionType\":\"").substringBefore('"') to it.substringAfter("\"selectedEmployeeId\":").substringBefore('}')
        })
    }

    @Test
    fun theButtonOfAFormsMessageOpensItsFormWhichClosesOnceSent() {
        val chat = chatUntil { s -> s.isRectificationEnabled && s.messages.any { it is AstrologerMessage && it.rectificationButtonText != null } }
        val id = withState(chat.viewModel) { s -> s.messages.single { it is AstrologerMessage && it.rectificationButtonText == "Answer the questions" }.id }
        // once read (the chat's list reports it seen), the message comes again without its form
        chat.viewModel.onVisible(id)
        awaitUntil { backend.received("PUT", "message/read").any { it.body.contains("\"id\":$id") } }
        pull()
        val views = ArrayList<View>()
        awaitUntil { chat.requireView().findViewsWithText(views, "Answer the questions", View.FIND_VIEWS_WITH_TEXT); views.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's debounce
        views.single().performClick()
        val navController = chat.findNavController()
        awaitUntil { navController.currentDestination?.id == R.id.rectificationForm }
        assertEquals(id, navController.currentBackStackEntry!!.arguments!!.getString("messageId"))
        // the form's load state settles after its debounce
        awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.cetAnswer) != null }
        val form = ShadowDialog.getLatestDialog().window!!.decorView
        form.findViewById<EditText>(R.id.cetAnswer).setText("May 2019")
        form.findViewById<View>(R.id.send).performClick()
        awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); navController.currentDestination?.id == R.id.chat }
        assertTrue(backend.received("PUT", "questionnaire-form").single().body.contains("May 2019"))
        assertEquals("Answer the questions", withState(chat.viewModel) { s -> (s.messages.single { it.id == id } as AstrologerMessage).rectificationButtonText })
    }
}
