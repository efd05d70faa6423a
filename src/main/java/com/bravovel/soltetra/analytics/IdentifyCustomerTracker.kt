/*
 * Merges the device IDs stored in DevicePrefs with the profile's customer ID and sends an
 * IdentifyCustomer event to the tracker whenever either changes. The pipeline starts in the
 * constructor and runs in appScope, so it lives as long as that scope.
 */
package com.bravovel.soltetra.analytics

import com.bravovel.soltetra.OnActivityCreateInitializer
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.flowPreferences
import com.bravovel.soltetra.customer.CustomerProfileService
import com.bravovel.soltetra.device.DevicePrefs
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import mu.KotlinLogging

/**
 * Передаёт IdentifyCustomer в трекер при изменении deviceId/deviceSecondaryId или customerId
 */
class IdentifyCustomerTracker(
    appScope: AppScope,
    profileService: CustomerProfileService,
    val appEventTracker: EventsTracker,
) : OnActivityCreateInitializer {

    private val log = KotlinLogging.logger {}

    /**
     * Example: if deviceId changes twice within 100 ms, only the later pair goes on. A pair equal
     * to the previous one is dropped before the timer starts.
     */
    init {
        // distinctUntilChanged + debounce отсекают повторные обновления идентификаторов
        val deviceIdsFlow = flowPreferences(DevicePrefs::preferences) { Pair(DevicePrefs.deviceId, DevicePrefs.deviceSecondaryId) }
            .filterNotNull()
            .distinctUntilChanged()
            .debounce(100)
        // combine waits until both flows have emitted at least once. Until a customer ID value
        // arrives, even null, no event is sent.
        val customerIdFlow = profileService.observeCustomerProfileId()
            .distinctUntilChanged()
            .debounce(100)
        deviceIdsFlow.combine(customerIdFlow) { deviceIds, customerId ->
            log.debug { "deviceIds = $deviceIds customerId = $customerId" }
            val event = IdentifyCustomer(
                customerId = customerId,
                deviceId = deviceIds.first,
                deviceSecondaryId = deviceIds.second,
            )
            // The tracker is called inside the combine transform. The resulting flow carries only
            // Unit, and launchIn collects it just for this side effect.
            appEventTracker.trackEvent(event)
        }.launchIn(appScope)
    }
}
