/*
 * Runs the real ProfileFragment inside a ScreenHost. ScreenTestApp's viewModels map supplies a
 * ProfileViewModel built on a real customer service, with the other collaborators from
 * `answering`. The test types into the form and taps through it, confirms each picker dialog and
 * waits for every value to reach the view model state, then presses done. Finally it checks the
 * stored details in Room, then runs the service job and reads the PUT body. Idling the main looper
 * alternates with polling the state, because clicks are debounced and state updates arrive off the
 * main thread.
 */
package com.bravovel.soltetra.customer

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import app.soltetra.android.yodhapickers.CountryLocaleHelper
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.AppConfigServiceImpl
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.Gender
import com.bravovel.soltetra.LocalizationUtilsImpl
import com.bravovel.soltetra.R
import com.bravovel.soltetra.ScreenHost
import com.bravovel.soltetra.ScreenTestApp
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.analytics.EventsTracker
import com.bravovel.soltetra.answering
import com.bravovel.soltetra.assistedFactory
import com.bravovel.soltetra.awaitUntil
import com.bravovel.soltetra.nextactions.NextAppActionService
import com.bravovel.soltetra.server.AppAction
import com.bravovel.soltetra.subscriptions.SubscriptionService
import com.bravovel.soltetra.subscriptions.paywall.PaywallService
import com.bravovel.soltetra.visualstatus.VisualStatusManagerImpl
import com.github.lany192.picker.DatePicker
import com.github.lany192.picker.HourMinutePicker
import dagger.hilt.android.components.FragmentComponent
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// The birth profile edited on ProfileFragment, whose view model comes from the app's
// view-model factory (hiltMavericksViewModelFactory), is stored and then sent with PUT profile.
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class ProfileFragmentTest {

    /**
     * JUnit makes a new instance per test, so this rig and the service below are fresh.
     */
    private val rig = ServiceRig()
    private val statusManager = VisualStatusManagerImpl<AstrologerVisualStatus>(rig.appScope)
    private val countries = CountryLocaleHelper(rig.app, setOf("en"), Locale.US)
    /**
     * Both delete listener sets are empty; the tracker answers trackEvent and trackScreenEvent
     * with Unit.
     */
    private val service = CustomerModule.customerService(
        rig.db.customerProfileDao(), rig.api, countries, LocalizationUtilsImpl(rig.app),
        { emptySet() }, { emptySet() }, answering<EventsTracker>("trackEvent" to Unit, "trackScreenEvent" to Unit),
        statusManager, rig.appScope,
    )

    @After
    fun tearDown() = rig.close()

    /** Lets the screen settle; the clock moves on too, past the 600 ms that a debounced click waits for. */
    private fun idle() = repeat(10) {
        // Ten rounds of 100 ms move the looper clock a full second. The 20 ms real sleep in each
        // round gives other threads time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /** Taps the row [id] and returns the picker [picker] that it opens. */
    private fun <T : View> View.tapForPicker(id: Int, picker: Int): Pair<Dialog, T> {
        // The picker dialog does not show straight away, so the latest dialog is polled until it
        // contains the picker view.
        findViewById<View>(id).performClick()
        awaitUntil { ShadowDialog.getLatestDialog()?.findViewById<T>(picker) != null }
        // Both are returned so the caller can set the picker and then press the dialog's own
        // button.
        return ShadowDialog.getLatestDialog().let { it to it.findViewById<T>(picker) }
    }

    @Test
    fun `the profile edited on the screen is stored and sent with PUT profile`() {
        (rig.app as ScreenTestApp).viewModels = mapOf(
            assistedFactory { state: ProfileState ->
                ProfileViewModel(
                    state, AppConfigServiceImpl(), answering(), countries, service, statusManager,
                    answering<NextAppActionService>("getActions" to MutableSharedFlow<AppAction>()),
                    answering<PaywallService>("observePaywallConfig" to emptyFlow<Any>(), "observePaywallFlowState" to MutableSharedFlow<Any>()),
                    answering<SubscriptionService>("observeSubscriptionsOffer" to emptyFlow<Any>()),
                    answering(),
                )
            },
        )
        // Initialized after the viewModels map is in place and before the fragment is shown; state
        // work runs on Dispatchers.Default.
        Mavericks.initialize(rig.app, MavericksViewModelConfigFactory(false, Dispatchers.Default))
        // injectProfileFragment does nothing, so the fragment gets no injected members from this
        // component.
        val host = ScreenHost.start(object : FragmentComponent, ProfileFragment_GeneratedInjector {
            override fun injectProfileFragment() = Unit
        })
        // show() commits the fragment through the host's manager; idle() lets that finish before
        // requireView() is called.
        val fragment = ProfileFragment().apply { show(host.supportFragmentManager, "profile") }
        idle()
        val form = fragment.requireView()

        // Each call returns the view model's current state snapshot.
        val state = { withState(fragment.viewModel) { it } }
        form.findViewById<EditText>(R.id.etUserName).setText("Anna")
        // The typed text reaches the state asynchronously, so the test waits for it.
        awaitUntil { state().name.property == "Anna" }
        form.findViewById<View>(R.id.vgGenderWoman).performClick()
        // The picker's months count from 0: setDate(1990, 3, 12) is stored as LocalDate
        // 1990-04-12.
        form.tapForPicker<DatePicker>(R.id.vClickerDate, R.id.date_picker).let { (dialog, picker) ->
            picker.setDate(1990, 3, 12)
            (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        // 7 and 45 are confirmed with the positive button and come back as LocalTime 07:45.
        form.tapForPicker<HourMinutePicker>(R.id.vClickerTime, R.id.time_picker).let { (dialog, picker) ->
            picker.currentHour = 7
            picker.currentMinute = 45
            (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        // Clicking row 0 chooses the first country the list shows.
        form.tapForPicker<ListView>(R.id.vClickerCountry, R.id.country_picker_list).second.apply {
            performItemClick(this, 0, 0)
        }
        // the form shows the chosen country (and the cleared city) before the city is typed
        awaitUntil { state().country.property != null }
        // Lets the screen redraw with the chosen country before the city is typed, so the new city
        // is not cleared.
        idle()
        form.findViewById<EditText>(R.id.etCity).setText("Lyon")
        // Waits for both the city and the earlier time pick to be in the state before done is
        // pressed.
        awaitUntil { state().birthLocation.property == "Lyon" && state().birthTime.property != null }
        idle()
        // Done stores the details asynchronously, so the test waits on the stored city.
        form.findViewById<View>(R.id.doneImage).performClick()
        awaitUntil { runBlocking { service.get().customerDetails.cityAndState } == "Lyon" }

        runBlocking {
            val stored = service.get().customerDetails
            assertEquals("Anna", stored.name)
            assertEquals(Gender.FEMALE, stored.gender)
            assertEquals(LocalDate.of(1990, 4, 12), stored.birthDate)
            assertEquals(LocalTime.of(7, 45), stored.birthTime)
            assertEquals("Lyon", stored.cityAndState)

            // The PUT is sent from the service job, started after the store, so its body carries
            // the new details.
            val job = rig.runJob(service)
            val put = rig.awaitReceived("PUT", "profile").single().body
            job.cancel()
            // The PUT body carries the date part 1990-04-12 that the picker produced.
            assertTrue(put, put.contains("\"Anna\"") && put.contains("Lyon") && put.contains("1990-04-12"))
        }
    }
}
