package com.bravovel.soltetra

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * One-off events of a view model (close, show an alert, navigate): each published event is handled
 * once, by one collector. Events published while nothing collects wait in order until a collector
 * comes, so none is lost across a configuration change. The events end with [scope]: once it is
 * cancelled, nothing more is delivered.
 */
class Effects<E>(scope: CoroutineScope) {

    private val channel = Channel<E>(Channel.UNLIMITED)

    init {
        scope.coroutineContext[Job]?.invokeOnCompletion { channel.close() }
    }

    fun publish(event: E) {
        channel.trySend(event)
    }

    /**
     * Handles the events in [scope] until the scope ends or the events end. In a screen's
     * lifecycleScope they are handled only while the screen is at least STARTED (its view is
     * there); meanwhile they wait.
     */
    @Suppress("DEPRECATION") // launchWhenStarted pauses, not cancels, below STARTED: no taken event is dropped
    fun collect(scope: CoroutineScope, action: suspend (E) -> Unit): Job {
        val loop: suspend CoroutineScope.() -> Unit = { for (event in channel) action(event) }
        return if (scope is LifecycleCoroutineScope) scope.launchWhenStarted(loop) else scope.launch(block = loop)
    }
}
