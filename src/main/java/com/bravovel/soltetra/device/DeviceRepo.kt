/*
 * Supplies full device metadata through a suspending call, short metadata synchronously, and a
 * flow that signals completed device updates.
 */
package com.bravovel.soltetra.device

import com.bravovel.soltetra.server.DeviceMetadata
import com.bravovel.soltetra.server.ShortDeviceMetadata
import kotlinx.coroutines.flow.SharedFlow

interface DeviceRepo {

    val deviceUpdateCompleteFlow: SharedFlow<Unit>

    suspend fun getDeviceMetadata(): DeviceMetadata

    fun getShortDeviceMetadata(): ShortDeviceMetadata
}
