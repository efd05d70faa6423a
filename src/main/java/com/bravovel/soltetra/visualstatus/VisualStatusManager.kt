/*
 * Contract for switching enum visual statuses on and off and observing the single resulting
 * status.
 */
package com.bravovel.soltetra.visualstatus

import kotlinx.coroutines.flow.StateFlow

interface VisualStatusManager<T : Enum<T>> {

    fun activate(status: T)

    fun deactivate(status: T)

    fun observeVisualStatus(): StateFlow<T>

    val defaultStatus: T
}
