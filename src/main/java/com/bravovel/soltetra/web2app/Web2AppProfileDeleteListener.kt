/*
 * Reacts to profile deletion by logging it and setting the persisted canOpenRestoreWebScreen flag
 * to true, so the restore-web screen may be offered again.
 */
package com.bravovel.soltetra.web2app

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener

import mu.KLogger
import mu.KotlinLogging

class Web2AppProfileDeleteListener : OnProfileDeleteListener {
    private val log: KLogger = KotlinLogging.logger {}

    override suspend fun profileWasDeleted() {
        log.info { "Profile was deleted, restore web screen can be opened again" }
        Web2AppPreferences.canOpenRestoreWebScreen = true
    }
}
