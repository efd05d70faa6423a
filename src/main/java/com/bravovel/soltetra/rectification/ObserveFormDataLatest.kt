/*
 * Streams the stored form data for one message into a collector, pairing each new value with the
 * given form entity as a load result.
 */
package com.bravovel.soltetra.rectification

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

internal suspend fun RectificationServiceImpl.observeFormDataLatest(
    collector: FlowCollector<RectificationDataLoadResult>,
    form: RectificationFormEntity,
    messageId: String,
) {
    // Nulls are dropped and repeated equal values skipped, so the collector never receives two
    // identical results in a row.
    collector.emitAll(
        rectificationDao.observeActualFormData(messageId).filterNotNull().distinctUntilChanged().map { data ->
            RectificationDataLoadResult(form, data)
        }
    )
}
