package com.bravovel.soltetra.device

import com.bravovel.soltetra.server.DeviceMetadata
import kotlinx.coroutines.runBlocking

// Blocks the caller until the repository has produced the metadata.
fun deviceMetadata(repo: DeviceRepo): DeviceMetadata = runBlocking { repo.getDeviceMetadata() }
