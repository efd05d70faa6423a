/*
 * Sends pending rectification answers, then, for each value from emptyFlowable, requests the
 * missing form data and forwards emptyFlowable's values to the collector. Each phase sets its own
 * state holder to Loading, then to Loaded or Fail. Both run as async jobs in appScope that show a
 * SENDING visual status and are awaited inline.
 */
package com.bravovel.soltetra.rectification

import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.visualstatus.statusActiveUntilCompete
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

internal suspend fun RectificationServiceImpl.sendRectificationAnswersFlow(
    collector: FlowCollector<Boolean>,
    idsToSend: List<String>,
    idsWithoutData: List<String>,
    emptyFlowable: Flow<Boolean>,
) {
    if (idsToSend.isNotEmpty()) {
        rectificationAnswersIsSending.value = FormLoadState.Loading
        val sendResult = runCatching {
            // The job belongs to appScope rather than the caller's scope, and await rethrows its
            // failure into runCatching.
            appScope.async { sendRectificationAnswers(idsToSend) }.also { deferred ->
                deferred.statusActiveUntilCompete(AstrologerVisualStatus.SENDING, statusManager)
            }.await()
        }
        // A CancellationException maps to Loaded, so cancellation never shows an error state.
        rectificationAnswersIsSending.value = sendResult.exceptionOrNull().let { e ->
            when (e) {
                null -> FormLoadState.Loaded
                is CancellationException -> FormLoadState.Loaded
                else -> FormLoadState.Fail
            }
        }
    }
    // transformLatest cancels the running block when emptyFlowable emits again, which restarts the
    // data request.
    val internalEmptyFlow = emptyFlowable.transformLatest {
        if (idsWithoutData.isNotEmpty()) {
            rectificationDataIsReceiving.value = FormLoadState.Loading
            val receiveResult = runCatching {
                appScope.async { rectificationDataRequest(idsWithoutData) }.also { deferred ->
                    deferred.statusActiveUntilCompete(AstrologerVisualStatus.SENDING, statusManager)
                }.await()
            }
            rectificationDataIsReceiving.value = receiveResult.exceptionOrNull().let { e ->
                when (e) {
                    null -> FormLoadState.Loaded
                    is CancellationException -> FormLoadState.Loaded
                    else -> FormLoadState.Fail
                }
            }
        }
        // Values from emptyFlowable reach the collector only after the data request has finished.
        emitAll(emptyFlowable)
    }
    collector.emitAll(internalEmptyFlow)
}
