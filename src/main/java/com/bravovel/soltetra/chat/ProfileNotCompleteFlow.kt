/*
 * Maps a Boolean flow to ProfileNotComplete values; every collect call collects upstream through a
 * new ProfileNotCompleteCollector, which delays each value.
 */
package com.bravovel.soltetra.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileNotCompleteFlow(
    private val upstream: Flow<Boolean>,
    private val model: ChatViewModel
): Flow<ProfileNotComplete> {
    override suspend fun collect(collector: FlowCollector<ProfileNotComplete>) {
        upstream.collect(ProfileNotCompleteCollector(collector, model))
    }


}
