/*
 * Assembles the customer service from CustomerModule, together with a recording tracker, one
 * status manager and one network-jobs activation that the delete helper also uses, and runs three
 * tests against the rig's backend. Each test stores the Anna profile with updateProfile. Sending
 * and receiving are driven from outside, either by a job from rig.runJob or by
 * rig.api.pullChanges. The delete test relies on the listener sets built here: after deleteProfile
 * it expects cleared profile prefs, no unread horoscopes, reactivated network jobs and an IDLE
 * status.
 */
package com.bravovel.soltetra.customer

import android.app.Application
import app.soltetra.android.yodhapickers.Country
import app.soltetra.android.yodhapickers.CountryLocaleHelper
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.Gender
import com.bravovel.soltetra.LocalizationUtilsImpl
import com.bravovel.soltetra.ProfilePrefs
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.chat.DonationClickParams
import com.bravovel.soltetra.analytics.Event
import com.bravovel.soltetra.analytics.EventsTracker
import com.bravovel.soltetra.analytics.RegistrationCompleteEvent
import com.bravovel.soltetra.analytics.ScreenEvent
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeProfileDeleteListener
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeServiceImpl
import com.bravovel.soltetra.server.NetworkJobsActivationImpl
import com.bravovel.soltetra.server.NetworkJobsActivationStatus
import com.bravovel.soltetra.visualstatus.VisualStatusManagerImpl
import java.time.LocalDate
import java.time.LocalTime
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import splitties.preferences.edit

/**
 * The birth profile as CustomerModule and DeleteProfileHelperModule assemble it: stored in Room, synced
 * with PUT profile, deleted locally and on the server, and wiped when the server answers 410.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomerProfileServiceTest {

    /**
     * JUnit makes a new instance per test, so every test starts with an empty database and
     * backend.
     */
    private val rig = ServiceRig()
    /**
     * A copy-on-write list, because trackEvent may be called from the app scope while the test
     * thread reads it.
     */
    private val tracked = CopyOnWriteArrayList<Event>()
    /**
     * Only the general Event overload records anything; donation clicks and screen events are
     * ignored.
     */
    private val tracker = object : EventsTracker {
        override fun trackEvent(params: DonationClickParams) = Unit
        override fun trackScreenEvent(event: ScreenEvent) = Unit
        override fun trackEvent(event: Event) { tracked += event }
    }
    /**
     * The horoscope service and the customer service share this manager, so the delete test can
     * check that the status returns to IDLE.
     */
    private val statusManager = VisualStatusManagerImpl<AstrologerVisualStatus>(rig.appScope)
    /**
     * The delete helper is built on this same object, so its pause and resume of network jobs show
     * in networkJobActivationStatus.
     */
    private val jobActivation = NetworkJobsActivationImpl(rig.appScope)
    private val deleteHelper = DeleteProfileHelperModule.deleteProfileHelper(jobActivation)
    private val horoscopes = HoroscopeServiceImpl(rig.db.horoscopeDao(), statusManager, rig.api)
    /**
     * These run when a profile is deleted. The delete test checks their effects: cleared
     * ProfilePrefs flags and zero unread horoscopes.
     */
    private val deleteListeners: Set<OnProfileDeleteListener> = setOf(
        DeleteProfileHelperModule.provideOnProfileDeleteListener(deleteHelper),
        DeleteProfileHelperModule.clearProfileCompletePreference(),
        HoroscopeProfileDeleteListener(rig.db.horoscopeDao()),
    )
    private val deleteCompleteListeners: Set<OnProfileDeleteCompleteListener> =
        setOf(DeleteProfileHelperModule.provideOnProfileDeleteCompleteListener(deleteHelper))

    /**
     * The two listener sets are passed as lambdas that return the sets built above.
     */
    private val service = CustomerModule.customerService(
        rig.db.customerProfileDao(), rig.api,
        CountryLocaleHelper(rig.app, setOf("en"), Locale.US), LocalizationUtilsImpl(rig.app),
        { deleteListeners }, { deleteCompleteListeners }, tracker, statusManager, rig.appScope,
    )

    /**
     * The country is the first entry of Country.values(). The date and time combine into the
     * "1990-04-12T07:45:00" birthDate checked in the PUT body.
     */
    private val anna = CustomerDetails(
        name = "Anna", gender = Gender.FEMALE, birthDate = LocalDate.of(1990, 4, 12), birthTime = LocalTime.of(7, 45),
        country = Country.values().first(), cityAndState = "Lyon", userTypedBirthLocation = "Lyon",
    )

    @After
    fun tearDown() = rig.close()

    /**
     * Reads again every 20 ms until the condition holds and returns the last value read. After 10
     * s withTimeout throws TimeoutCancellationException, which fails the test.
     */
    private suspend fun <T> eventually(read: suspend () -> T, until: (T) -> Boolean): T = withTimeout(10_000) {
        var value = read()
        while (!until(value)) { delay(20); value = read() }
        value
    }

    @Test
    fun profileIsStoredThenSyncedWithPutProfileAndTakesTheServerId() = runBlocking {
        // updateProfile reports whether it wrote: true for the first store, false when the same
        // details are passed again.
        assertTrue(service.updateProfile(anna))
        assertFalse("unchanged details write nothing", service.updateProfile(anna))
        // Nothing is synced yet because no job has run.
        assertFalse(service.get().syncedByDetails)

        // The PUT is sent only once the job runs; single() asserts exactly one request was made.
        val job = rig.runJob(service)
        val put = rig.awaitReceived("PUT", "profile").single().body
        // The body is passed as the assertion message, so a failure prints it.
        assertTrue(put, put.contains("\"Anna\"") && put.contains("Lyon") && put.contains("\"COMPLETE\""))
        assertTrue(put, put.contains("\"birthDate\":\"1990-04-12T07:45:00\""))
        // syncedByDetails is set only after the PUT answer is handled, so it is polled before the
        // job is cancelled.
        eventually({ service.get() }) { it.syncedByDetails }
        job.cancel()

        // The service is added as a listener only now, so this pull hands it the server's copy,
        // whose customer id is 1.
        rig.listeners += service
        rig.api.pullChanges()
        val stored = service.get()
        assertEquals(1L, stored.customerId)
        assertEquals("Anna", stored.customerDetails.name)
        assertEquals(anna.birthDate to anna.birthTime, stored.customerDetails.run { birthDate to birthTime })
        // the complete profile set the flag and tracked the registration once
        assertTrue(ProfilePrefs.isProfileWasComplete)
        // Tracking may happen after the pull returns, so it is polled first; then exactly one
        // RegistrationCompleteEvent is expected.
        eventually({ tracked.toList() }) { it.isNotEmpty() }
        assertEquals(listOf<Event>(RegistrationCompleteEvent), tracked.toList())
    }

    @Test
    fun deleteProfileRunsTheListenersClearsTheProfileAndCallsDeleteProfile() = runBlocking {
        // The horoscope service is registered too, so the pull brings unread horoscopes for the
        // delete to clear.
        rig.listeners += listOf(service, horoscopes)
        service.updateProfile(anna)
        rig.api.pullChanges()
        assertTrue(rig.db.horoscopeDao().observeUnreadCount().first() > 0)
        // Both flags are set to true so the delete can be seen clearing them.
        ProfilePrefs.edit { isProfileWasOpen = true; isProfileWasComplete = true }

        // With true passed, the delete reaches the server: the backend then holds exactly one
        // DELETE profile request.
        service.deleteProfile(true)

        assertEquals(1, rig.backend.received("DELETE", "profile").size)
        assertNull(service.get().customerDetails.name)
        assertNull(service.get().customerId)
        assertEquals(0, rig.db.horoscopeDao().observeUnreadCount().first())
        assertFalse(ProfilePrefs.isProfileWasOpen)
        assertFalse(ProfilePrefs.isProfileWasComplete)
        // the network jobs paused for the deletion run again, and the DELETING status is gone
        eventually({ jobActivation.networkJobActivationStatus.value }) { it == NetworkJobsActivationStatus.ACTIVATED }
        assertEquals(AstrologerVisualStatus.IDLE, statusManager.observeVisualStatus().value)
    }

    @Test
    fun profileDeletedElsewhereIsWipedOn410() = runBlocking {
        // The handler is set up before the pulls, so it is in place when the backend starts
        // answering 410.
        CustomerModule.profileWasDeletedErrorHandler(rig.api, rig.appScope, service)
        rig.listeners += service
        service.updateProfile(anna)
        rig.api.pullChanges()
        rig.backend.deleteProfilesElsewhere()

        // The pull may throw on the 410; runCatching keeps the test going so the wipe can be
        // observed.
        runCatching { rig.api.pullChanges() }

        // The wipe may finish after the pull returns, so it is polled.
        eventually({ service.get() }) { it.customerDetails.name == null }
        // The wipe is local only: no DELETE profile request is sent for it.
        assertEquals(0, rig.backend.received("DELETE", "profile").size)
    }
}
