/*
 * Switches network jobs off when a profile is deleted, then back on once delete handling ends,
 * whether it succeeded or failed.
 */
package com.bravovel.soltetra.customer

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.server.NetworkJobActivationStatusPublisher
import mu.KotlinLogging

class OnDeleteProfileHelper(private val networkJobActivator: NetworkJobActivationStatusPublisher): OnProfileDeleteListener, OnProfileDeleteCompleteListener {

    private val log = KotlinLogging.logger {  }

    override suspend fun profileWasDeleted() {
        log.info { "Delete profile deactivate network jobs"}
        // Jobs stay off until one of the two handlers below reactivates them.
        networkJobActivator.deactivate()
    }
    override suspend fun onProfileDeleteHandlingComplete() {
        log.info { "Delete profile activate network jobs"}
        networkJobActivator.activate()
    }

    /**
     * The error path also reactivates, so a failed deletion does not leave network jobs switched
     * off.
     */
    override suspend fun onProfileDeleteHandlingError() {
        log.info { "Delete profile activate network jobs"}
        networkJobActivator.activate()
    }

    override val deleteProfilePriority: Int = 0
}
