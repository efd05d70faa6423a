/*
 * Waits the model's welcomeButtonChangeDelay for each Boolean it receives, then wraps the value in
 * ProfileNotComplete and sends it downstream.
 */
package com.bravovel.soltetra.chat

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileNotCompleteCollector(
    private val collector: FlowCollector<ProfileNotComplete>,
    private val model: ChatViewModel
): FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        delay(model.welcomeButtonChangeDelay)
        collector.emit(ProfileNotComplete(value))
    }

}
