/*
 * Adapts an untyped collector to a RectificationMode one: each value is cast to AppConfig and its
 * rectificationMode is emitted downstream.
 */
package com.bravovel.soltetra.rectification

import com.bravovel.soltetra.AppConfig
import com.bravovel.soltetra.RectificationMode
import kotlinx.coroutines.flow.FlowCollector

internal class UnreadCountCollector(private val unsafeFlow : FlowCollector<RectificationMode>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        unsafeFlow.emit((value as AppConfig).rectificationMode)

    }
}
