/*
 * Checks that ScopedConsumer delivers topic events only while its owner is RESUMED, by driving a
 * LifecycleRegistry by hand through CREATED, RESUMED, STARTED and DESTROYED. After each state
 * change or send, the test idles the main looper so work posted to the main thread has run before
 * it compares the received list. The phases share one test because each depends on what the
 * earlier ones left in received.
 */
package com.bravovel.soltetra.oneoffevents

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScopedConsumerTest {

    /**
     * A lifecycle owner whose state the test sets directly through registry.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun eventsReachTheOwnerOnlyWhileResumedAndWaitOtherwise() {
        val owner = Owner().apply { registry.currentState = Lifecycle.State.CREATED }
        val topic = rxTopic<String>()
        val received = mutableListOf<String>()
        // The error handler rethrows, so any error on the topic fails the test.
        val consumer = ScopedConsumer({ received += it }, { throw it }, topic, owner)

        topic.send("before resume")
        idle()
        // While the owner is only CREATED, the event is held, not delivered.
        assertEquals(emptyList<String>(), received)

        owner.registry.currentState = Lifecycle.State.RESUMED
        idle()
        assertEquals(listOf("before resume"), received)

        // Paused: the same event sent twice waits, and is handled once on resume.
        owner.registry.currentState = Lifecycle.State.STARTED
        topic.send("while paused")
        // Sending the same value twice while STARTED still yields a single "while paused" entry
        // after resume.
        topic.send("while paused")
        idle()
        assertEquals(listOf("before resume"), received)
        owner.registry.currentState = Lifecycle.State.RESUMED
        idle()
        assertEquals(listOf("before resume", "while paused"), received)

        // Destroyed: the consumer ends, later events are dropped.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        topic.send("after destroy")
        idle()
        // Reaching DESTROYED disposes the consumer itself instead of only pausing it.
        assertTrue(consumer.isDisposed)
        assertEquals(listOf("before resume", "while paused"), received)
    }
}
