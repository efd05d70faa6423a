/*
 * Builds the continuation-token state flow, seeded with the repository's stored token, and starts
 * an IO coroutine on the app scope that saves the values it emits.
 */
package com.bravovel.soltetra.server

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

private class CTokenStateFlowInit(private val soltetraApi: SoltetraApiImpl) : () -> MutableStateFlow<String> {
    override fun invoke(): MutableStateFlow<String> {
        return MutableStateFlow(soltetraApi.apiRepository.loadContinuationToken()).apply {
            // A StateFlow never completes, so this collector runs until appScope is cancelled.
            soltetraApi.appScope.launch(Dispatchers.IO) {
                // Persist every new continuation token
                collect { token -> soltetraApi.apiRepository.saveContinuationToken(token) }
            }
        }
    }
}
