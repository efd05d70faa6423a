/*
 * Runs RectificationFormViewModel over a real RectificationServiceImpl on the rig's database and
 * backend. One-off events are copied into an unbounded channel so the test can receive them in
 * order, and states are awaited from stateFlow with ten-second limits. The service's job starts
 * only after the second send has put the form into Loading. The PUT it makes is awaited before the
 * job is cancelled.
 */
package com.bravovel.soltetra.rectification

import android.app.Application
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.bravovel.soltetra.AppConfigServiceImpl
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.billing.play.GooglePlayBillingService
import com.bravovel.soltetra.room.RoomTransactionService
import com.bravovel.soltetra.server.QuestionnaireForm
import com.bravovel.soltetra.visualstatus.VisualStatusManagerImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The questionnaire form as RectificationFormDialog drives it: the form of the astrologer's message
 * loads, send with a required answer missing asks for it, an answered form is sent (PUT
 * questionnaire-form) and the form's status turns to loaded again, which closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RectificationFormViewModelTest {

    private val rig = ServiceRig()
    private val service = RectificationServiceImpl(
        rig.db.rectificationDao(), RoomTransactionService(rig.db),
        GooglePlayBillingService(RuntimeEnvironment.getApplication(), rig.db.purchaseDao(), rig.appScope),
        rig.api, AppConfigServiceImpl(), VisualStatusManagerImpl<AstrologerVisualStatus>(rig.appScope), rig.appScope,
    )

    @Before
    fun setUp() {
        // Every view model in the test runs with debug off on Dispatchers.Default.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(false, Dispatchers.Default)
    }

    @After
    fun tearDown() = rig.close()

    @Test
    fun formIsFilledSentAndItsStatusShown() = runBlocking {
        // Seeds one form; its 42 matches the argument given to RectificationArgs below, which is
        // how the view model finds this form.
        service.replaceRectificationForms(listOf(QuestionnaireForm(1, true, 42, "Answer the questions", null)))
        val vm = RectificationFormViewModel(RectificationFormState(RectificationArgs("42")), service)
        // UNLIMITED, so the collector's send never suspends and no event waits on the test.
        val events = Channel<RectificationFormOneOffEvent>(Channel.UNLIMITED)
        vm.oneOffEvents.collect(rig.appScope) { events.send(it) }

        // The form counts as loaded once both of its questions are in formData and the load state
        // is Loaded.
        val loaded = withTimeout(10_000) { vm.stateFlow.first { it.content.formData.size == 2 && it.formLoadState is Loaded } }
        assertEquals("A few dates from your life", loaded.content.header)

        // send: the required question is still open
        vm.setEventIsHappened(false)
        vm.setValidation(true)
        assertEquals(IncompleteForm, withTimeout(10_000) { events.receive() })

        vm.updateLastEditDate()
        // Here the question id comes before the text, the reverse of the service's own saveAnswer.
        vm.saveAnswer(11, "May 2019")
        withTimeout(10_000) { vm.stateFlow.first { s -> s.content.formData.any { it.answerText == "May 2019" } } }
        // setEventIsHappened(false) followed by setValidation(true) is the same send sequence used
        // above; this time the required answer is present.
        vm.setEventIsHappened(false)
        vm.setValidation(true)
        // A valid form is marked to close after loading and enters Loading; the PUT is only
        // awaited once the job below is running.
        withTimeout(10_000) { vm.stateFlow.first { it.closeAfterLoad && it.formLoadState is Loading } }

        val job = rig.runJob(service)
        val put = rig.awaitReceived("PUT", "questionnaire-form").single().body
        assertTrue(put, put.contains("May 2019"))
        // the sending ends: the dialog stops its planet animation and closes
        withTimeout(10_000) { vm.stateFlow.first { (it.formLoadState as? Loaded)?.withStopAnimation == true } }
        job.cancel()
    }
}
