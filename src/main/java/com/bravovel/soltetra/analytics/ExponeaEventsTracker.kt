/*
 * Reports analytics to the Exponea SDK. Construction initializes the SDK and starts a coroutine on
 * appScope that forwards push tokens from DevicePrefs. Screen events become "navigation" events,
 * gated by two config flags. Identification events register profile and device ids, and other
 * calls send nothing.
 */
package com.bravovel.soltetra.analytics

import androidx.core.content.ContextCompat
import com.bravovel.soltetra.analytics.Event
import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.R
import com.bravovel.soltetra.chat.DonationClickParams
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.flowPreferences
import com.bravovel.soltetra.device.DevicePrefs
import com.exponea.sdk.Exponea
import com.exponea.sdk.models.CustomerIds
import com.exponea.sdk.models.ExponeaConfiguration
import com.exponea.sdk.models.PropertiesList
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mu.KotlinLogging
import splitties.init.appCtx

class ExponeaEventsTracker(
    private val appConfigSource: AppConfigSource,
    appScope: AppScope
) : EventsTracker {

    private val log = KotlinLogging.logger { }

    /**
     * SDK setup runs before the token collector starts, so forwarded tokens reach an already
     * initialized SDK.
     */
    init {
        Exponea.init(
            appCtx,
            ExponeaConfiguration(
                projectToken = "YOUR_PROJECT_TOKEN",
                authorization = "Token YOUR_API_KEY",
                baseURL = "https://api.eu1.exponea.com",
                automaticSessionTracking = false,
                pushIcon = R.drawable.ic_notification,
                pushAccentColor = ContextCompat.getColor(appCtx, R.color.notification),
                pushChannelName = "Messages",
                pushChannelId = "DEFAULT"
            )
        )

        // Forward every new push token to Exponea
        flowPreferences(DevicePrefs::preferences) { DevicePrefs.pushToken }
            .debounce(100)
            .distinctUntilChanged()
            .filterNotNull()
            .onEach {
                // Emits only after 100 ms without a change, drops a value equal to the previous
                // debounced one, then skips null. Collection lasts until appScope is cancelled.
                Exponea.handleNewToken(appCtx, it)
            }
            .launchIn(appScope)
    }

    override fun trackEvent(params: DonationClickParams) {
    }

    /**
     * Destinations whose screens the navigation flag lets through; screens on other destinations
     * rely on the paywall rule.
     */
    private val allowedDestinations = setOf(
        R.id.chat,
        R.id.profile,
        R.id.natalchart,
        R.id.thoughtsoftheday,
        R.id.ideaswhattoask,
        R.id.rectification,
        R.id.astrologers
    )

    fun trackScreen(screenName: String) {
        log.info { "track screen = $screenName" }

        Exponea.trackEvent(
            PropertiesList(hashMapOf("screen" to screenName)),
            eventType = "navigation"
        )
    }

    override fun trackScreenEvent(event: ScreenEvent) {
        // Flags are read on every event, so a config change applies from the next event.
        val allowNavigationEvent = appConfigSource.current.allowBloomReachNavigationEvents
        val screenName = event.screenName

        // The two checks are independent: with both flags on, a "paywall_" screen on an allowed
        // destination is sent twice.
        if (allowNavigationEvent && allowedDestinations.contains(event.destinationId)) {
            trackScreen(screenName)
        }

        if (appConfigSource.current.allowBloomReachConversionEvents && screenName.startsWith("paywall_")) {
            trackScreen(screenName)
        }
    }

    override fun trackEvent(event: Event) {
        // Only customer identification reaches Exponea; every other Event is ignored.
        if (event is IdentifyCustomer) {
            val customerId = event.customerId
            val customerIds = CustomerIds().apply {
                customerId?.let {
                    withId("profile_lite_id", it.toString())
                }
                val packageName = appCtx.packageName
                // In the pro build the primary device id is the pro one, the secondary the lite one
                if (packageName.endsWith(".pro")) {
                    event.deviceId?.let { withId("device_pro_id", it) }
                    event.deviceSecondaryId?.let { withId("device_lite_id", it) }
                } else {
                    event.deviceId?.let { withId("device_lite_id", it) }
                    event.deviceSecondaryId?.let { withId("device_pro_id", it) }
                }
            }
            // The collected ids are sent with an empty property list.
            Exponea.identifyCustomer(customerIds, PropertiesList(hashMapOf()))
        }
    }
}
