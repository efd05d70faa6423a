/*
 * Tests ProfileViewModel directly against a real customer service. The place suggester, paywall,
 * subscription and price collaborators are reflective proxies, and a next-action service records
 * postpone and proceed calls. Each test fills the form through the view model's own methods. It
 * then reads the state with withState, or takes the next one-off event through a collector that
 * lives only for that read. The save path ends in Room, and rig.runJob then sends the PUT profile
 * that the first test reads back.
 */
package com.bravovel.soltetra.customer

import android.app.Application
import android.graphics.Bitmap
import app.soltetra.android.yodhapickers.Country
import app.soltetra.android.yodhapickers.CountryLocaleHelper
import app.soltetra.android.yodhaplacesuggester.PlaceSuggester
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.AppConfigServiceImpl
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.Gender
import com.bravovel.soltetra.LocalizationUtilsImpl
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.awaitUntil
import com.bravovel.soltetra.analytics.Event
import com.bravovel.soltetra.analytics.EventsTracker
import com.bravovel.soltetra.analytics.ScreenEvent
import com.bravovel.soltetra.billing.price.PriceNormalization
import com.bravovel.soltetra.chat.DonationClickParams
import com.bravovel.soltetra.nextactions.NextAppActionService
import com.bravovel.soltetra.server.AppAction
import com.bravovel.soltetra.subscriptions.SubscriptionService
import com.bravovel.soltetra.subscriptions.paywall.PaywallFlowState
import com.bravovel.soltetra.subscriptions.paywall.PaywallService
import com.bravovel.soltetra.visualstatus.VisualStatusManagerImpl
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.LocalTime
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The profile form as ProfileFragment drives it: every edit goes through ProfileViewModel, "done"
 * stores the details in Room through CustomerProfileService and the service's job sends PUT profile;
 * the alert "done" raises follows the age and the missing birth time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileViewModelTest {

    /**
     * JUnit makes a new instance per test, so each test starts with an empty database.
     */
    private val rig = ServiceRig()
    private val statusManager = VisualStatusManagerImpl<AstrologerVisualStatus>(rig.appScope)
    private val tracker = object : EventsTracker {
        override fun trackEvent(params: DonationClickParams) = Unit
        override fun trackScreenEvent(event: ScreenEvent) = Unit
        override fun trackEvent(event: Event) = Unit
    }
    private val countries = CountryLocaleHelper(rig.app, setOf("en"), Locale.US)
    private val service = CustomerModule.customerService(
        rig.db.customerProfileDao(), rig.api, countries, LocalizationUtilsImpl(rig.app),
        { emptySet() }, { emptySet() }, tracker, statusManager, rig.appScope,
    )
    /**
     * Records calls in the order they arrive; a copy-on-write list, because the view model may
     * call from another thread.
     */
    private val postponed = CopyOnWriteArrayList<String>()
    /**
     * actions never emits, so no next action reaches the view model during these tests.
     */
    private val nextActions = object : NextAppActionService {
        override val actions = MutableSharedFlow<AppAction>()
        override fun postponeNextAction() { postponed += "postpone" }
        override fun proceedPostponedAction() { postponed += "proceed" }
    }

    /** The paywall and offer services, which these paths never call but to observe: nothing comes. */
    private inline fun <reified T> quiet(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        when {
            // SharedFlow is checked first because every SharedFlow is also a Flow. Such methods
            // get a new MutableSharedFlow that never emits, plain Flow methods get an empty flow,
            // and any other call fails with the method's name.
            SharedFlow::class.java.isAssignableFrom(m.returnType) -> MutableSharedFlow<Any>()
            Flow::class.java.isAssignableFrom(m.returnType) -> emptyFlow<Any>()
            else -> error("not expected here: ${m.name}")
        }
    } as T

    /**
     * Each call builds a new view model over the shared service, so no form state carries over
     * from an earlier call.
     */
    private fun viewModel() = ProfileViewModel(
        ProfileState(), AppConfigServiceImpl(), quiet<PlaceSuggester>(), countries, service, statusManager,
        nextActions, quiet<PaywallService>(), quiet<SubscriptionService>(), quiet<PriceNormalization>(),
    )

    @Before
    fun setUp() {
        // Runs before each test, so every view model built afterwards has debug mode off and does
        // its state work on Dispatchers.Default.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(false, Dispatchers.Default)
    }

    @After
    fun tearDown() = rig.close()

    /**
     * The unlimited channel lets the collector send without suspending. The first event that is
     * not an avatar render is returned, or TimeoutCancellationException is thrown after 10 s; the
     * collector is cancelled either way.
     */
    private suspend fun ProfileViewModel.nextEvent(): ProfileOneOffEvent {
        val events = Channel<ProfileOneOffEvent>(Channel.UNLIMITED)
        // the avatar is rendered on every photo change; the tests look at the other events
        val job = oneOffEvents.collect(rig.appScope) { if (it !is RenderProfileAvatar) events.send(it) }
        return try { withTimeout(10_000) { events.receive() } } finally { job.cancel() }
    }

    /**
     * Fills name, gender, date, the time only when one is given, the first country and the city; a
     * null time leaves the birth time unset.
     */
    private fun ProfileViewModel.fill(birthDate: LocalDate, birthTime: LocalTime?) {
        changeName("Anna")
        setFemaleGender()
        birthDateSelected(birthDate)
        birthTime?.let { birthTimeSelected(it) }
        countrySelected(Country.values().first())
        changeBirthLocation("Lyon")
    }

    @Test
    fun editsAreStoredAndSentWithPutProfile() = runBlocking {
        val vm = viewModel()
        vm.fill(LocalDate.of(1990, 4, 12), LocalTime.of(7, 45))
        vm.completeNextClick()

        // a first complete profile closes the form
        assertEquals(Close, vm.nextEvent())
        val stored = service.get().customerDetails
        assertEquals("Anna", stored.name)
        assertEquals(Gender.FEMALE, stored.gender)
        assertEquals(LocalTime.of(7, 45), stored.birthTime)
        assertEquals("Lyon", stored.cityAndState)

        // Started after the store, so the single PUT carries the saved details.
        val job = rig.runJob(service)
        val put = rig.awaitReceived("PUT", "profile").single().body
        job.cancel()
        assertTrue(put, put.contains("\"Anna\"") && put.contains("Lyon") && put.contains("1990-04-12"))
    }

    @Test
    fun doneWarnsOfAMissingTimeAndOfAMinor() = runBlocking {
        val vm = viewModel()
        vm.fill(LocalDate.of(1990, 4, 12), null)
        vm.completeNextClick()
        // Without a birth time, done answers with MissingTimeWarn and rectification off.
        assertEquals(MissingTimeWarn(rectificationEnabled = false), vm.nextEvent())

        vm.birthTimeSelected(LocalTime.of(7, 45))
        // A date 16 years back passes the age check but is still a minor's, and done answers it
        // with LegalInformation(true).
        vm.birthDateSelected(LocalDate.now().minusYears(16))
        // the picks reach the state before the click, as the screen's time between them gives
        awaitUntil { com.airbnb.mvrx.withState(vm) { it.birthTime.property != null && it.birthDate.property == LocalDate.now().minusYears(16) } }
        vm.completeNextClick()
        assertEquals(LegalInformation(true), vm.nextEvent())
        // the next app action waits until the legal notice is closed (postponed just after the event)
        awaitUntil { postponed.isNotEmpty() }
        // Exactly one postpone and no proceed, because the notice is never closed here.
        assertEquals(listOf("postpone"), postponed)
    }

    @Test
    fun aPlaceKeptAsTypedReplacesTheFoundPlaceAndItsCountry() = runBlocking {
        val vm = viewModel()
        vm.fill(LocalDate.of(1990, 4, 12), LocalTime.of(7, 45))
        // Dismissing the suggester with typed text keeps that text as the birth place and clears
        // the country that fill chose.
        vm.placeSuggestDismissed("Lindau am See")
        awaitUntil { withState(vm) { it.birthLocation.property == "Lindau am See" && it.country.property == null } }
    }

    @Test
    fun valuesTheScreenWritesBackOutliveAPhotoPick() = runBlocking {
        val vm = viewModel()
        // the screen writes each value back into its field, whose watcher reports it again
        repeat(2) { vm.changeName("Ada Lind"); vm.changeBirthLocation("Bern") }
        // A 4x4 ARGB bitmap is enough to give the state a photo URI.
        vm.saveAvatar(rig.app, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        awaitUntil { withState(vm) { it.photoUri } != null }
        // After the photo update the name and place must still hold the last values reported.
        withState(vm) { assertEquals("Ada Lind" to "Bern", it.name.property to it.birthLocation.property) }
    }

    @Test
    fun aSecondPhotoIsRenderedToo() = runBlocking {
        val vm = viewModel()
        val rendered = java.util.concurrent.CopyOnWriteArrayList<Any>()
        // Only the photo URIs of RenderProfileAvatar events are kept.
        val job = vm.oneOffEvents.collect(rig.appScope) { (it as? RenderProfileAvatar)?.photoUri?.let(rendered::add) }
        // Each save must emit its own render event: after save n (counting from 0) the list holds
        // n + 1 URIs.
        repeat(2) { n ->
            vm.saveAvatar(rig.app, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
            awaitUntil { rendered.size == n + 1 }
        }
        job.cancel()
    }
}
