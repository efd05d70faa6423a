package com.bravovel.soltetra

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits a value only if at least [periodMillis] have passed since the last emitted one;
 * values arriving in between are dropped.
 */
fun <T> Flow<T>.throttleFirst(periodMillis: Long): Flow<T> {
    require(periodMillis > 0) { "period should be positive" }
    return flow {
        // Starting at zero lets the first value through, since the current clock time far exceeds
        // any period; the state is kept separately for each collector.
        var lastTime = 0L
        collect { value ->
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime >= periodMillis) {
                lastTime = currentTime
                emit(value)
            }
        }
    }
}
