/*
 * Builds the Exponea tracker through the analytics module's generated factory functions and wraps
 * it in AppEventsTracker under AnalyticsProvider.EXPONEA. It then checks three things: the SDK
 * configuration's push icon, which screen events turn into Exponea events, and the customer ids an
 * IdentifyCustomer produces. The assertions read Exponea.trackedEvents and Exponea.customerIds,
 * which are global SDK state rather than anything owned by the tracker, so the event list is
 * emptied before tracking starts.
 */
package com.bravovel.soltetra.analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bravovel.soltetra.AppConfig
import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.R
import com.bravovel.soltetra.RectificationMode
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.AdNetworkPurchaseLogMode
import com.bravovel.soltetra.server.ApplicationSettings
import com.exponea.sdk.Exponea
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import splitties.init.injectAsAppCtx

// Analytics, the Exponea tracker as the analytics module builds it: it starts the SDK with the push
// icon, and receives the app's events through AppEventsTracker (the allowed screens and the paywall screens as
// navigation events, the customer's ids).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExponeaEventsTrackerTest {
    private val appScope = AppScope()

    @After
    fun tearDown() = appScope.cancel()

    @Test
    fun `the app's screens and the customer reach Exponea`() {
        ApplicationProvider.getApplicationContext<Application>().injectAsAppCtx()
        // Cleared under the list's own lock, so events left from earlier tracking cannot satisfy
        // the assertion below.
        synchronized(Exponea.trackedEvents) { Exponea.trackedEvents.clear() }
        val module = AnalyticsModule()
        // current and appConfigFlow return the same config with both event flags on; flowOf emits
        // it once and completes.
        val config = object : AppConfigSource {
            override val current = config(navigationEvents = true, conversionEvents = true)
            override fun appConfigFlow() = flowOf(current)
        }
        // Calling the generated factory's static method runs the module's provider function
        // directly, with this test's appScope as the scope argument.
        val exponea = AnalyticsModule_ProvideExponeaEventsTrackerFactory.provideExponeaEventsTracker(config, module, appScope)
        val events = AppEventsTracker(
            mapOf(AnalyticsProvider.EXPONEA to AnalyticsModule_ProvideEventsTrackerFactory.provideEventsTracker(module, exponea)),
        )
        // Checked right after creation: the provider must have configured the SDK by the time it
        // returns, otherwise configuration is null and the !! throws.
        assertEquals(R.drawable.ic_notification, Exponea.configuration!!.pushIcon)

        events.trackScreenEvent(ScreenEvent("chat", "chat", R.id.chat))
        events.trackScreenEvent(ScreenEvent("settings", "settings", R.id.settings))
        events.trackScreenEvent(ScreenEvent("paywall", "paywall_short", R.id.deepLinkPaywall))
        events.trackEvent(IdentifyCustomer(77L, "device-1", "device-2"))

        // Settings produces no event. The screen property carries the ScreenEvent's second
        // argument, which paywall_short shows because it differs from the first argument there.
        assertEquals(
            listOf("navigation" to "chat", "navigation" to "paywall_short"),
            Exponea.trackedEvents.map { it.eventType to it.properties["screen"] },
        )
        // IdentifyCustomer's three values become profile_lite_id, device_lite_id and device_pro_id
        // in that order, with the Long 77 sent as the string "77".
        assertEquals(
            mapOf("profile_lite_id" to "77", "device_lite_id" to "device-1", "device_pro_id" to "device-2"),
            Exponea.customerIds!!.ids.toMap(),
        )
    }

    /**
     * Positional AppConfig: only the two arguments passed in vary, at the navigation-event and
     * conversion-event positions. Every other value is fixed and not asserted on.
     */
    private fun config(navigationEvents: Boolean, conversionEvents: Boolean) = AppConfig(
        false, false, 0, null, null, 0, false, false, 500, 0, 0, RectificationMode.DISABLE, false, 0,
        ApplicationSettings.BirthChartMode.NOT_AVAILABLE, false, false, false,
        ApplicationSettings.RateRequestMode.CUSTOM_IMPLEMENTATION, null, null,
        ApplicationSettings.PurchaseSchemeMode.CONTRAST_PAYWALL_1, null, navigationEvents, conversionEvents, null,
        false, AdNetworkPurchaseLogMode.NONE, AdNetworkPurchaseLogMode.NONE, AdNetworkPurchaseLogMode.NONE,
        false, false, null,
    )
}
