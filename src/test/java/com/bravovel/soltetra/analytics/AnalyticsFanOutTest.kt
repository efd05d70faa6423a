/*
 * Checks two analytics paths that share the `received` list, which each recorder appends to as
 * provider-and-payload pairs. First, AppEventsTracker is built from one recording EventsTracker
 * per AnalyticsProvider entry, and each screen or custom event must come out once per entry, in
 * entry order. Second, IdentifyCustomerTracker is started over a controllable profile-id flow, and
 * it must push IdentifyCustomer through that same tracker with the DevicePrefs ids: once for the
 * initial null id and once more after the id turns into 77.
 */
package com.bravovel.soltetra.analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bravovel.soltetra.chat.DonationClickParams
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.customer.CustomerDetails
import com.bravovel.soltetra.customer.CustomerProfile
import com.bravovel.soltetra.customer.CustomerProfileService
import com.bravovel.soltetra.device.DevicePrefs
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import splitties.init.injectAsAppCtx

// Analytics: AppEventsTracker hands every event to each provider's tracker; the
// IdentifyCustomerTracker sends the customer id with the stored device ids, again when either changes.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsFanOutTest {
    private val appScope = AppScope()
    /**
     * CopyOnWriteArrayList because IdentifyCustomerTracker may call the recorders from appScope
     * while the test thread polls the size; each entry pairs the provider with the exact object
     * passed in.
     */
    private val received = CopyOnWriteArrayList<Pair<AnalyticsProvider, Any>>()

    /**
     * Each recorder tags what it receives with its own provider. The assertions can then check
     * both the fan-out order and that no provider is skipped or called twice.
     */
    private fun recorder(provider: AnalyticsProvider) = object : EventsTracker {
        override fun trackEvent(params: DonationClickParams) { received += provider to params }
        override fun trackScreenEvent(event: ScreenEvent) { received += provider to event }
        override fun trackEvent(event: Event) { received += provider to event }
    }

    /**
     * associateWith returns a LinkedHashMap in enum order; the expected lists below assume
     * AppEventsTracker walks the map in that order.
     */
    private val tracker = AppEventsTracker(AnalyticsProvider.entries.associateWith { recorder(it) })

    @Before
    fun setUp() {
        // Sets the Robolectric application as splitties' appCtx before any test code reads it.
        ApplicationProvider.getApplicationContext<Application>().injectAsAppCtx()
    }

    @After
    fun tearDown() = appScope.cancel()

    @Test
    fun `every event reaches each provider's tracker`() {
        val screen = ScreenEvent("chat", "ChatFragment", 1)
        tracker.trackScreenEvent(screen)
        tracker.trackEvent(RegistrationCompleteEvent)
        // Every provider must receive the screen before any provider receives
        // RegistrationCompleteEvent, so each call has to fan out fully before it returns.
        assertEquals(
            AnalyticsProvider.entries.map { it to screen } + AnalyticsProvider.entries.map { it to RegistrationCompleteEvent },
            received.toList(),
        )
    }

    @Test
    fun `the customer is identified with the device ids, and again when the profile id changes`() = runBlocking {
        // The device ids are written before the tracker starts, so even the first identify, for a
        // null profile id, carries them.
        DevicePrefs.deviceId = "device-1"
        DevicePrefs.deviceSecondaryId = "device-2"
        val profileId = MutableStateFlow<Long?>(null)
        // Nothing else is called on this instance, so its collection has to begin in the
        // constructor within appScope, which tearDown cancels.
        IdentifyCustomerTracker(appScope, profiles(profileId), tracker)

        // The test waits for the first round to be recorded before changing the id. The StateFlow
        // could otherwise conflate null into 77, and the null identify would never be seen.
        withTimeout(5_000) { while (received.size < 4) delay(20) }
        profileId.value = 77L
        withTimeout(5_000) { while (received.size < 8) delay(20) }

        assertEquals(
            AnalyticsProvider.entries.map { it to IdentifyCustomer(null, "device-1", "device-2") } +
                AnalyticsProvider.entries.map { it to IdentifyCustomer(77L, "device-1", "device-2") },
            received.toList(),
        )
    }

    /**
     * Only observeCustomerProfileId is backed by the given flow. The other members return inert
     * values or throw, so the test fails if IdentifyCustomerTracker starts relying on them.
     */
    private fun profiles(id: Flow<Long?>) = object : CustomerProfileService {
        override fun observeCustomerProfile(): Flow<CustomerProfile> = emptyFlow()
        override fun observeCustomerProfileId(): Flow<Long?> = id
        override suspend fun get(): CustomerProfile = throw UnsupportedOperationException()
        override suspend fun getDetails(): CustomerDetails? = null
        override fun profileWasCompleted(): Boolean = false
        override fun markProfileOpened() = Unit
        override suspend fun updateProfile(customerDetails: CustomerDetails): Boolean = false
        override suspend fun updateAvatar(customerAvatar: URI) = Unit
        override suspend fun deleteProfile(deleteOnServer: Boolean) = Unit
    }
}
