/*
 * Drives RestoreWebViewModel and RecoverCodeByEmailViewModel against Web2AppServiceImpl, whose API
 * comes from a ServiceRig whose backend records requests, so the tests can check what was sent.
 * Effects are collected on an Unconfined scope into lists. await pumps the main looper until a
 * value appears or 10 s pass. Each test enters input, triggers the action, waits for the effect,
 * and then waits separately for the state.
 */
package com.bravovel.soltetra.web2app

import android.app.Application
import android.os.Looper
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.server.RestoreProfileContext
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Web restore through the restore screens' view models: the activation code goes up with
// POST profile/restore-by-auth-code and the screen acts on the answer (a found profile: the changes are
// pulled and the screen closes; an unknown code: the code is cleared, the form shows "not found" and the
// server's alert); the code is recovered by e-mail (POST auth-code/restore-by-email) and the restore form
// shows the result.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestoreScreensTest {
    private val rig = ServiceRig()
    private val service = Web2AppServiceImpl(rig.api)
    /**
     * Unconfined, so effects are appended on the emitting thread as soon as they are published;
     * cancelled in tearDown.
     */
    private val events = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun setUp() = Mavericks.initialize(debugMode = false)

    @After
    fun tearDown() {
        events.cancel()
        rig.close()
    }

    /**
     * Idles the main looper 100 ms at a time and returns the first non-null value; check throws
     * IllegalStateException ("timed out") after 10 s. Callers turn a Boolean into a value with
     * takeIf, so only true counts.
     */
    private fun <T : Any> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * Each call builds a new view model for the given restore context and returns it with the list
     * of effects it publishes.
     */
    private fun restoreForm(context: RestoreProfileContext): Pair<RestoreWebViewModel, MutableList<RestoreWebOneOffEvents>> {
        val viewModel = RestoreWebViewModel(RestoreWebState(), service)
        viewModel.setRestoreProfileContext(context)
        val published = CopyOnWriteArrayList<RestoreWebOneOffEvents>()
        viewModel.effects.collect(events) { published += it }
        return viewModel to published
    }

    @Test
    fun `a known code restores the profile, the changes are pulled and the screen closes`() {
        val (viewModel, published) = restoreForm(RestoreProfileContext.RESTORE_PROFILE)
        viewModel.activationCodeChanged("123456")
        // Continue becomes active only once a code is entered.
        await { withState(viewModel) { it.isActiveContinueButton }.takeIf { it } }

        viewModel.continuePressed()
        await { published.takeIf { RestoreWebOneOffEvents.Close in it } }
        // Exactly one request to this endpoint; its JSON body carries the code and the restore
        // context's name.
        val sent = rig.backend.received("POST", "profile/restore-by-auth-code").single().body
        assertTrue(sent, sent.contains("\"authCode\":\"123456\"") && sent.contains("RESTORE_PROFILE"))
        // the effect may be published before the state's reducers have run
        await { withState(viewModel) { it }.takeIf {
            // After a successful restore the code is cleared, the result is reset to Initial, and
            // the animations and loader are off.
            it.activationCode == "" && it.codeResult == CodeResult.Initial && !it.showPlanetAnimations && !it.showLoadingIndicator
        } }
    }

    @Test
    fun `an unknown code clears the input, shows not found and the server's alert, and leaves the screen open`() {
        val (viewModel, published) = restoreForm(RestoreProfileContext.RESTORE_WEB)
        // The code is entered padded with spaces; the body checked below carries it trimmed to
        // ZZ9999.
        viewModel.activationCodeChanged(" ZZ9999 ")
        // Pasting submits the code without pressing Continue.
        viewModel.pastedAuthCode()

        val alert = await { published.filterIsInstance<RestoreWebOneOffEvents.ShowAlert>().firstOrNull() }
        // The alert's title comes from the server's answer.
        assertEquals("Code not found", alert.title)
        viewModel.alertClosed(alert)
        // the alert may be published before the state's reducer has run
        val state = await { withState(viewModel) { it }.takeIf { it.codeResult != CodeResult.Initial && it.activationCode == "" } }
        // An unknown code maps to the not-found activation failure.
        assertEquals(CodeResult.Failed.Activation.NotFoundProfile, state.codeResult)
        assertTrue(rig.backend.received("POST", "profile/restore-by-auth-code").single().body.contains("\"authCode\":\"ZZ9999\""))
        assertTrue(RestoreWebOneOffEvents.Close !in published)
    }

    @Test
    fun `the code recovered by e-mail is requested and the restore form shows the result`() {
        val (restoreForm, _) = restoreForm(RestoreProfileContext.RESTORE_WEB)
        // Runs in the rig's app scope and shares the service with the restore form, which is the
        // only link between the two view models here.
        val recover = RecoverCodeByEmailViewModel(RecoverCodeByEmailState(), service, rig.appScope)
        val closed = CopyOnWriteArrayList<RecoverCodeByEmailOneOffEvents>()
        recover.effects.collect(events) { closed += it }
        recover.setContext(RestoreProfileContext.RESTORE_WEB)
        recover.emailChanged("sample.user@example.com")

        recover.recoverButtonPressed()
        await { closed.takeIf { it.any { e -> e is RecoverCodeByEmailOneOffEvents.Close } } }
        // The separate restore form view model picks up the e-mail result through the shared
        // service.
        await { withState(restoreForm) { it.codeResult }.takeIf { it == CodeResult.RestoredByEmail } }
        val sent = rig.backend.received("POST", "auth-code/restore-by-email").single().body
        // The request body carries the address that was entered.
        assertTrue(sent, sent.contains("sample.user@example.com"))
    }
}
