/*
 * Counts how many times each non-default status is active and publishes the active status with the
 * highest ordinal, or IDLE when none are active, to a state flow. activate and deactivate are
 * synchronized: each adjusts one counter and then recomputes the result. The new value is written
 * later, inside a coroutine launched on the app scope.
 */
package com.bravovel.soltetra.visualstatus

import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.core.AppScope
import java.util.EnumMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mu.KotlinLogging

// The status type is always backed by AstrologerVisualStatus
@Suppress("UNCHECKED_CAST")
class VisualStatusManagerImpl<Status : Enum<Status>>(private val appScope: AppScope) :
    VisualStatusManager<Status> {

    override val defaultStatus: Status = AstrologerVisualStatus.IDLE as Status

    private val log = KotlinLogging.logger {}
    /**
     * Keyed by AstrologerVisualStatus constants. A status that was activated twice needs two
     * deactivations before it stops counting.
     */
    private val statusCounters = EnumMap<Status, Int>(AstrologerVisualStatus::class.java as Class<Status>)
    private val statusSubject = MutableStateFlow(defaultStatus)

    @Synchronized
    override fun activate(status: Status) {
        if (status == defaultStatus) {
            log.warn { "Activation of default status not supported" }
        } else {
            val statusCount = (statusCounters[status] ?: 0) + 1
            statusCounters[status] = statusCount
            log.debug { "Activating status $status" }
            publishActualStatus()
        }
    }


    @Synchronized
    override fun deactivate(status: Status) {
        if (status == defaultStatus) {
            log.warn { "Deactivation of default status not supported" }
        } else {
            val statusCount = statusCounters[status] ?: 0
            // A deactivate with no matching activate is only logged, so the count never goes
            // negative.
            if (statusCount > 0) {
                statusCounters[status] = statusCount - 1
                log.debug { "Deactivating status $status" }
                publishActualStatus()
            } else {
                log.warn { "Attempt to deactivate already inactive status $status" }
            }
        }
    }

    override fun observeVisualStatus(): StateFlow<Status> =
        statusSubject

    private fun publishActualStatus() {
        val visibleCounters = statusCounters.filter { it.value > 0 }
        // The active status with the highest ordinal wins
        val newStatus = visibleCounters.keys.maxOrNull() ?: defaultStatus
        log.debug { "Publishing actual status $newStatus" }
        // Because the flow value is set inside a launched coroutine, observers may see it only
        // after activate or deactivate has returned.
        appScope.launch { statusSubject.value = newStatus }
    }

}
