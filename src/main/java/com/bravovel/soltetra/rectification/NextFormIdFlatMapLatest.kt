/*
 * For each incoming Boolean, watches the DAO's next form id without data, dropping nulls and
 * repeated ids, and re-emits whatever the form transform yields.
 */
package com.bravovel.soltetra.rectification

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

private class NextFormIdFlatMapLatest(
	private val impl: RectificationServiceImpl,
	private val emptyFlowable: Flow<Unit>,
) : suspend FlowCollector<Boolean?>.(Boolean) -> Unit {

	override suspend fun FlowCollector<Boolean?>.invoke(value: Boolean) {
		impl.rectificationDao.observeNextFormIdWithoutData()
			.filterNotNull()
			.distinctUntilChanged()
			.transformLatest(ObserveLatestFormTransform(impl, emptyFlowable))
			.also {
				emitAll(it)
			}
	}
}
