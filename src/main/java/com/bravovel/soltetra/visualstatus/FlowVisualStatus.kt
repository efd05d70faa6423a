package com.bravovel.soltetra.visualstatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * The Flow form of the Completable one beside it: the status is active from collection until the
 * flow completes, fails or is cancelled.
 */
fun <T, V> Flow<V>.statusActiveUntilCompete(status: T, manager: VisualStatusManager<T>): Flow<V>
        where T : Enum<T>, T : VisualStatus {
    return this
        .onStart { manager.activate(status) }
        .onCompletion { manager.deactivate(status) }
}
