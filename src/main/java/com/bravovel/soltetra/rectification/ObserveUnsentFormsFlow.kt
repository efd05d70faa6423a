/*
 * Streams the ids of forms with unsent answers into the given collector, leaving out any id listed
 * in value. The DAO flow is cleaned of nulls and repeats, then each new list is filtered and
 * mapped to an inner flow.
 */
package com.bravovel.soltetra.rectification

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class ObserveUnsentFormsFlow(
  private val service: RectificationServiceImpl,
  private val emptyFlowable: Flow<List<Long>>
) {

  @ExperimentalCoroutinesApi
  suspend operator fun invoke(collector: FlowCollector<List<Long>>, value: List<Long>) {
    // Drops null lists and skips a list equal to the one before it.
    val flow = service.rectificationDao.observeFormIdsWithUnSentAnswers()
      .filterNotNull()
      .distinctUntilChanged()
      .flatMapLatest { formIdsWithUnSentAnswers ->
        // forms still waiting for their data are skipped
        val answeredFormIds = formIdsWithUnSentAnswers.filter { answeredFormId -> answeredFormId !in value }
        // flatMapLatest cancels the previous inner flow on each new list. For example, unsent [1,
        // 2] with value [2] emits [1], and with value [1, 2] it switches to emptyFlowable.
        if (answeredFormIds.isEmpty()) emptyFlowable else flowOf(answeredFormIds)
      }

    // Suspends for as long as the combined flow is being collected.
    collector.emitAll(flow)
  }
}
