package com.bravovel.soltetra.device

import com.bravovel.soltetra.server.DeviceMetadata
import dagger.internal.Provider

class DeviceModule_DeviceMetadataFactory(
    private val deviceRepoProvider: Provider<DeviceRepo>,
) : Provider<DeviceMetadata> {

    /**
     * Unscoped: every call builds the metadata again from the repository, so it carries the values
     * of the moment (push token, locale, notification status).
     */
    override fun get(): DeviceMetadata = deviceMetadata(deviceRepoProvider.get())

    companion object {
        @JvmStatic
        fun deviceMetadata(repo: DeviceRepo): DeviceMetadata =
            com.bravovel.soltetra.device.deviceMetadata(repo)
    }
}
